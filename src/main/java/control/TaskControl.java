package control;

/**
 * A view that follows a request task (BaseHttpCallback.setControl): a loading indicator
 * (loading.LoadingController), the place that shows its failures (TaskActionView) or its success
 * (TaskSuccessControl).
 */
public interface TaskControl {
}
