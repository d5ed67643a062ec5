package control;

/**
 * Shows that a request task succeeded.
 */
public interface TaskSuccessControl extends TaskControl {

    void showSuccess();
}
