package app.init;

/**
 * Told when an asynchronous initializer of the class it was registered for has run: success or
 * failure.
 */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailed();
}
