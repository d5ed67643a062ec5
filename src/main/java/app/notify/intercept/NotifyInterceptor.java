/*
 * Contract for deciding whether a notify message is intercepted.
 */
package app.notify.intercept;

public interface NotifyInterceptor {
    boolean interceptNotifyMessage();
}
