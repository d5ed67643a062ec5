package registry;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import task.TaskManager;

/**
 * TaskManager's group registry: the submitted tasks of each group (by group name), the executor's
 * queue and the manager they belong to.
 */
public final class ImageLoaderConfig {
    public final ConcurrentHashMap<String, Object> groups = new ConcurrentHashMap<>();
    public final TaskManager manager;
    public final PriorityBlockingQueue workQueue;

    public ImageLoaderConfig(TaskManager manager, PriorityBlockingQueue workQueue) {
        this.manager = manager;
        this.workQueue = workQueue;
    }
}
