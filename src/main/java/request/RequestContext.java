package request;

/**
 * The request task the current thread runs for: its group and key (as the task submitter files
 * it), so the HTTP layer can name the call (HttpExecutor) and cancel the queued task of a call
 * (LCRestCall, LCMqttCall). The task runner sets current around a task; it is null elsewhere.
 */
public final class RequestContext {

    public static final ThreadLocal<Entry> current = new ThreadLocal<>();

    private RequestContext() {
    }

    public static final class Entry {
        public final String group;
        public final String key;

        public Entry(String group, String key) {
            this.group = group;
            this.key = key;
        }
    }
}
