/*
 * Thread that sets its own Android priority at the start of run, because
 * Process.setThreadPriority(int) acts on the calling thread, and then runs its target.
 */
package task;

import android.os.Process;

public final class PriorityThread extends Thread {

    public final int priority;

    public PriorityThread(Runnable target, String name, int priority) {
        super(target, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        // a priority of 5 leaves the thread priority untouched
        if (priority != 5) {
            Process.setThreadPriority(priority);
        }
        super.run();
    }
}
