package control;

import com.lc.stl.http.ResultResponse;

import task.TaskAction;

/**
 * Shows what became of a request task: cancelled, a network failure, the server's refusal (true:
 * it was shown, the caller does nothing more), another failure; setTaskAction hands it the
 * action that runs the task again (a retry button).
 */
public interface TaskActionView extends TaskControl {

    void setTaskAction(TaskAction action);

    void showCancel();

    void showNetworkError(Throwable e);

    boolean showRemoteError(ResultResponse result);

    void showOtherError(String message, Object detail);
}
