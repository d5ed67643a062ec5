package loading;

/**
 * A screen or view that can show and hide its loading indicator.
 */
public interface LoadingController {
    void showLoading();

    void dismissLoading();
}
