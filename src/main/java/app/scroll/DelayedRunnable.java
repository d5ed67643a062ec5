package app.scroll;

/**
 * Single-shot Runnable wrapper. Clears its contained runnable reference after
 * the first execution, ensuring the work is only done once even if the
 * wrapper is re-posted.
 */
public final class DelayedRunnable implements Runnable {
    public long time;
    public Runnable inner;

    public DelayedRunnable(Runnable inner) {
        this.inner = inner;
    }

    @Override
    public void run() {
        Runnable r = inner;
        if (r != null) {
            r.run();
            // Cleared only after run returns; if the inner runnable throws, it stays set and runs
            // again.
            inner = null;
        }
    }

    public DelayedRunnable() {}
}
