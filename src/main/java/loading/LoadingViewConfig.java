/*
 * Loading this class runs its static block, which sets the shared error and loading view classes
 * on LoadingStateManager.
 */
package loading;

import com.lc.lib.ui.control.InfoView;
import com.lc.lib.ui.control.LoadingView;

import app.loading2.LoadingStateManager;

public final class LoadingViewConfig extends LoadingStateManager {

    static {
        errorViewClass = InfoView.class;
        loadingViewClass = LoadingView.class;
    }

}
