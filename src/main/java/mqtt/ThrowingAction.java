/*
 * No-argument action whose run may throw any checked Exception, unlike Runnable.
 */
package mqtt;

public interface ThrowingAction {
    void run() throws Exception;
}
