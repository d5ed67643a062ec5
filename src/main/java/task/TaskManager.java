/*
 * Schedules Task objects on a PriorityExecutor while tracking them in per-group lists held by
 * groupRegistry. Handler messages run one at a time on a single HandlerThread through
 * TaskMessageCallback. Message 0 adds a task, message 1 reports that a task ended and may start a
 * waiting one, and message 2 applies a policy to a group. A task's state moves through 1 waiting
 * for room, 2 queued, 3 running, 4 finished and 5 cancelled.
 */
package task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.cloud.pwd.CommonUtils;
import app.log2.LogCategories;
import app.tasks2.CpuInfo;

import registry.ImageLoaderConfig;

import logging.Logger;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public final class TaskManager {
    public static volatile TaskManager instance;
    public final Handler handler;
    // 线程池最大容量
    public final int maxQueueSize;
    public final PriorityExecutor executor;
    public final ImageLoaderConfig groupRegistry;

    public TaskManager() {
        int cpuCount = CpuInfo.processorCount;
        int doubled = cpuCount * 2;
        // Sizes come from the processor count: with 4 processors maxQueueSize is 10, and the
        // executor gets 9 core and 65 maximum threads.
        maxQueueSize = doubled + 2;
        HandlerThread thread = new HandlerThread("task-handler-thread");
        thread.start();
        Looper looper = thread.getLooper();
        TaskMessageCallback messageCallback = new TaskMessageCallback();
        // This handler processes messages one at a time on task-handler-thread, so the message
        // cases never run concurrently with each other.
        handler = new Handler(looper, messageCallback);
        // The capacity argument only sets the initial size of an unbounded queue, so canSubmit
        // enforces maxQueueSize instead; the same queue object is also handed to groupRegistry.
        PriorityBlockingQueue queue = new PriorityBlockingQueue<>(maxQueueSize);
        ExecutorListener listener = new ExecutorListener();
        executor = new PriorityExecutor(doubled + 1, cpuCount * 16 + 1, queue, listener);
        groupRegistry = new ImageLoaderConfig(this, queue);
    }

    public boolean canSubmit(Task<?> task) {
        // Only tasks still waiting in the executor queue count, not running ones; with 4
        // processors, a queue already holding 10 refuses further submission.
        if (executor.getQueue().size() >= maxQueueSize) {
            LogCategories.taskLog.error("thread-pool is full Current Size is : %s", executor.getQueue().size());
            return false;
        }
        return true;
    }

    /**
     * Removes this very task (not an equal duplicate) from its group list and drops the group once
     * that list is empty.
     */
    public void removeTask(Task<?> task) {
        ConcurrentHashMap groups = groupRegistry.groups;
        List sameGroupTasks = (List) groups.get(task.getGroup());
        if (sameGroupTasks != null && !sameGroupTasks.isEmpty()) {
            sameGroupTasks.removeIf(item -> item == task);
            if (sameGroupTasks.isEmpty()) {
                groups.remove(task.getGroup());
            }
        }
    }

    /**
     * Posts message 2 with the policy in arg1 and a two-element array; a null key makes the policy
     * apply to every task of the group.
     */
    public void postGroupPolicy(int policy, String group, String key) {
        Message msg = handler.obtainMessage(2, policy, 0, new String[]{group, key});
        handler.sendMessage(msg);
    }

    public void cancelTask(Task<?> task) {
        // An already cancelled task is not cancelled or logged again, but it is still removed from
        // its group list.
        if (!task.isCancelled()) {
            task.cancel(true);
            // cancelled
            task.state = 5;
            Logger logger = LogCategories.taskLog;
            Object[] args = {task.getKey(), task.getGroup()};
            if (logger.settings.enabled) {
                String message = CommonUtils.formatSafely("task was canceled, \ntask=%s \ngroup=%s", args);
                Log.w(logger.tag, message);
            }
        }
        removeTask(task);
    }

    /**
     * Marks the task queued and hands it to the executor without checking canSubmit; the new-task
     * and task-over paths check first, while the dg path and the message-2 resubmissions do not.
     */
    public void submitReadTask(Task<?> task) {
        // queued in the executor
        task.state = 2;
        LogCategories.taskLog.info("submitReadTask(%s) workQueue.size()=%s", task.key, executor.workQueue.size());
        executor.submit(task);
    }

    public final class TaskMessageCallback implements Handler.Callback {
        @SuppressWarnings("NullableProblems")
        @Override
        public final boolean handleMessage(Message msg) {
            ConcurrentHashMap groups = groupRegistry.groups;
            switch (msg.what) {
                case 1: {
                    // a task is over: submit the next waiting task of a group
                    final Task<?> taskOver = (Task<?>) msg.obj;
                    LogCategories.taskLog.info("group(%s) task(%s) doTaskOver()", taskOver.group, taskOver.key);
                    removeTask(taskOver);
                    List group = null;
                    Collection groupLists = groups.values();
                    if (!groupLists.isEmpty()) {
                        // prefer the group at a random index, else the first non-empty group
                        int randomIndex = (int) (Math.random() * groupLists.size());
                        int i = 0;
                        List firstNonEmpty = null;
                        List randomGroup = null;
                        List candidate = null;
                        List fallback = null;
                        boolean picked = false;
                        // The loop remembers the first non-empty list and the list at randomIndex
                        // and stops once it can choose between them; a random list recorded before
                        // any non-empty list appeared is itself empty.
                        for (Object value : groupLists) {
                            List tmp = (List) value;
                            if (firstNonEmpty == null && tmp.size() > 0) {
                                if (randomGroup != null) {
                                    candidate = randomGroup;
                                    fallback = tmp;
                                    picked = true;
                                    break;
                                }
                                firstNonEmpty = tmp;
                            }
                            if (i != randomIndex) {
                                i++;
                                continue;
                            }
                            if (firstNonEmpty == null) {
                                randomGroup = tmp;
                                i++;
                                continue;
                            }
                            candidate = tmp;
                            fallback = firstNonEmpty;
                            picked = true;
                            break;
                        }
                        if (!picked) {
                            candidate = randomGroup;
                            fallback = firstNonEmpty;
                        }
                        // An empty or missing random pick falls back to the first non-empty list;
                        // if every list is empty, group stays null.
                        group = candidate != null && !candidate.isEmpty() ? candidate : fallback;
                    }
                    if (group != null) {
                        // Only the first waiting task of the chosen group is considered: it is
                        // submitted if the queue has room and otherwise stays in state 1; other
                        // groups are not examined in this pass.
                        for (Object item : group) {
                            Task<?> task = (Task<?>) item;
                            // waiting to be submitted
                            if (task.state == 1) {
                                if (canSubmit(task)) {
                                    submitReadTask(task);
                                }
                                break;
                            }
                        }
                    }
                    return true;
                }
                case 0: {
                    // a new task is added
                    final Task<?> newTask = (Task<?>) msg.obj;
                    LogCategories.taskLog.debug("before submit task(%s)", newTask.getKey());
                    newTask.submitTime = System.currentTimeMillis();
                    // tasks of group "dg" are submitted directly
                    if (Objects.equals(newTask.getGroup(), "dg")) {
                        // This path skips the duplicate check, the group list and the queue limit,
                        // so removeTask finds nothing to remove when such a task ends.
                        submitReadTask(newTask);
                        return true;
                    }
                    Task<?> existing = null;
                    // Duplicates are found with Task.equals, unlike the identity check in
                    // removeTask.
                    List sameGroupTasks = (List) groups.get(newTask.getGroup());
                    if (sameGroupTasks != null && !sameGroupTasks.isEmpty()) {
                        for (Object item : sameGroupTasks) {
                            Task<?> task = (Task<?>) item;
                            if (task.equals(newTask)) {
                                existing = task;
                                break;
                            }
                        }
                    }
                    if (existing != null) {
                        // Any policy other than 0, 1 or 2 adds the new task next to the equal one
                        // unchanged.
                        int policy = newTask.policy;
                        if (policy == 0) {
                            // 丢弃后提交的任务
                            LogCategories.taskLog.debug("discard new submit task(%s)", newTask.getKey());
                            // It never joined the group list, and removeTask removes only this very task.
                            cancelTask(newTask);
                            return true;
                        } else if (policy == 1) {
                            // 停止之前提交的任务
                            cancelTask(existing);
                            LogCategories.taskLog.debug("stop old submit task(%s)", newTask.getKey());
                        } else if (policy == 2) {
                            // 强行提交,添加时间戳,防止任务重复
                            newTask.key = newTask.getKey() + "_" + System.currentTimeMillis();
                            LogCategories.taskLog.debug("force submit task(%s)", newTask.getKey());
                        }
                    }
                    // After policy 1 the old task has already left the list through cancelTask, so
                    // the new one takes its place.
                    String taskGroup = newTask.getGroup();
                    List groupTasks = (List) groups.get(taskGroup);
                    if (groupTasks == null) {
                        groupTasks = new CopyOnWriteArrayList<>();
                        groups.put(taskGroup, groupTasks);
                    }
                    groupTasks.add(newTask);
                    // The task joins its group list even when it must wait, so a later message 1
                    // can find it in state 1.
                    if (canSubmit(newTask)) {
                        LogCategories.taskLog.debug("task(%s) can submit", newTask.getKey());
                        submitReadTask(newTask);
                        return true;
                    } else {
                        LogCategories.taskLog.debug("task(%s) must wait to submit", newTask.getKey());
                        newTask.state = 1;
                    }
                    return true;
                }
                case 2: {
                    String[] args = (String[]) msg.obj;
                    String groupName = null;
                    String taskKey = null;
                    // A one-element array names only a group; a null array or any other length
                    // leaves groupName null, and the message does nothing.
                    if (args != null) {
                        int length = args.length;
                        if (length == 1) {
                            groupName = args[0];
                        } else if (length == 2) {
                            groupName = args[0];
                            taskKey = args[1];
                        }
                    }
                    if (groupName != null) {
                        int policy = msg.arg1;
                        List tasks = (List) groups.get(groupName);
                        if (tasks != null && !tasks.isEmpty()) {
                            PriorityBlockingQueue workQueue = groupRegistry.workQueue;
                            TaskManager manager = groupRegistry.manager;
                            if (policy == 0) {
                                for (Object item : tasks) {
                                    Task<?> task = (Task<?>) item;
                                    if (taskKey != null && !taskKey.equals(task.getKey())) {
                                        continue;
                                    }
                                    int count = task.retryCount;
                                    // Policy 0 raises retryCount by one for queued tasks whose
                                    // count is not 1; a task at 0 becomes 1, and a later policy-0
                                    // message then skips it.
                                    if (count != 1) {
                                        int newCount = count + 1;
                                        // Only a task still in state 2 that is actually taken out
                                        // of groupRegistry's workQueue is resubmitted, which
                                        // places it in the queue anew; otherwise its count is left
                                        // unchanged.
                                        if (workQueue.isEmpty() || task.state != 2 || !workQueue.remove(task)) {
                                            continue;
                                        }
                                        task.retryCount = newCount;
                                        manager.submitReadTask(task);
                                    }
                                }
                            } else if (policy == 1) {
                                for (Object item : tasks) {
                                    Task<?> task = (Task<?>) item;
                                    if (taskKey != null && !taskKey.equals(task.getKey())) {
                                        continue;
                                    }
                                    // Policy 1 lowers the count with no lower bound, so 0 becomes
                                    // -1, under the same queued-and-removed condition.
                                    int newCount = task.retryCount - 1;
                                    if (workQueue.isEmpty() || task.state != 2 || !workQueue.remove(task)) {
                                        continue;
                                    }
                                    task.retryCount = newCount;
                                    manager.submitReadTask(task);
                                }
                            } else if (policy == 2) {
                                for (Object item : tasks) {
                                    Task<?> task = (Task<?>) item;
                                    if (taskKey != null && !taskKey.equals(task.getKey())) {
                                        continue;
                                    }
                                    // Policy 2 marks each matching task cancelled and posts
                                    // message 1 for it, which removes it from the group list and
                                    // may start a waiting task.
                                    task.state = 5;
                                    Handler managerHandler = manager.handler;
                                    managerHandler.sendMessage(managerHandler.obtainMessage(1, task));
                                }
                            }
                        }
                    }
                    break;
                }
            }
            // Returning true tells Handler the message is handled, so it does not fall through to
            // Handler.handleMessage; unknown message codes end here too.
            return true;
        }
    }

    /**
     * Gives PriorityExecutor access to the enclosing TaskManager, whose handler receives message 1
     * after every task run.
     */
    public final class ExecutorListener {
        TaskManager getTaskManager() {
            return TaskManager.this;
        }
    }
}
