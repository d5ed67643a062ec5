/*
 * Unchecked exception for event module errors, such as JJEventApp.getApplication being called
 * before application is assigned; each constructor passes straight to RuntimeException.
 */
package android.mobilecommon.jjevent;

class EventException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EventException() {
    }

    public EventException(String message) {
        super(message);
    }

    public EventException(Throwable cause) {
        super(cause);
    }

    public EventException(String message, Throwable cause) {
        super(message, cause);
    }
}
