/*
 * Thread factory whose threads are PriorityThreads set to Android's background priority; because
 * that value is not 5, each thread applies it when it starts.
 */
package task;

import android.os.Process;

public final class DefaultPriorityThreadFactory extends PriorityThreadFactory {

    public final int threadPriority;

    public DefaultPriorityThreadFactory() {
        threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
    }
    @Override
    public Thread newNamedThread(String name, Runnable runnable) {
        return new PriorityThread(runnable, name, threadPriority);
    }
}
