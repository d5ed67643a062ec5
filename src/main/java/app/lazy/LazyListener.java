package app.lazy;

/**
 * Page tracker made lazily by LazyHolder: told when a screen comes to the front (onStart) and
 * when it leaves (onStop).
 */
public interface LazyListener {
    void onStart();

    void onStop();
}
