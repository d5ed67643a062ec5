/*
 * Dialog button listener that empties the given fragment's download list through the static
 * DownloadFragment.clearAll when a dialog button is clicked.
 */
package download2;

import com.common.view.common_view.LCAlertDialog;
import com.callevex.module.download.DownloadFragment;

public final class ClearListListener implements LCAlertDialog.ButtonClickListener {
    public final DownloadFragment fragment;
    public ClearListListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onButtonClick(LCAlertDialog dialog, boolean isPositiveBtn) {
        DownloadFragment.clearAll(fragment);
    }
}
