package android.mobilecommon.jjevent;

/**
 * Unchecked, so callers need not declare it.
 */
class EventException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EventException() {
    }

    public EventException(String str) {
        super(str);
    }

    public EventException(Throwable th) {
        super(th);
    }

    public EventException(String str, Throwable th) {
        super(str, th);
    }
}
