/*
 * Implements NotifyInterceptor; calling its method throws a NullPointerException.
 */
package app.notify.intercept;

public final class StubNotifyInterceptor implements NotifyInterceptor {
    @Override
    public final boolean interceptNotifyMessage() {
        throw null;
    }
}
