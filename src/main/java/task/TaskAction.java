package task;

/**
 * The action that runs a request task again (TaskSubmitter hands it to the task's TaskActionView,
 * e.g. for a retry button).
 */
public interface TaskAction {
}
