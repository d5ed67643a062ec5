package result;

/**
 * Registered on a screen to hear that an activity it started has returned a result.
 */
public interface ActivityResultListener {
    void onResult();
}
