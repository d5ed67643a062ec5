/*
 * Numbers each new thread from a shared atomic counter, names it priority-pool-N starting at 1,
 * and lets subclasses choose the Thread type through newNamedThread.
 */
package task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 */
public class PriorityThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix;

    public PriorityThreadFactory() {
        this.namePrefix = "priority-pool-";
    }

    public Thread newNamedThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = newNamedThread(namePrefix + threadCounter.getAndIncrement(), runnable);
        // A new thread inherits daemon status from the thread creating it, so it is reset here to
        // keep pool threads non-daemon.
        if (result.isDaemon()) {
            result.setDaemon(false);
        }
        return result;
    }
}
