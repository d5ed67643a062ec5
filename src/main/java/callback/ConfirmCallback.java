package callback;

/**
 * The answer to a message the user confirms (ShowInfoControlImpl.showMessage).
 */
public interface ConfirmCallback {
}
