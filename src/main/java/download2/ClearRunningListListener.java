/*
 * Does the same as ClearListListener: it passes its fragment to the static
 * DownloadFragment.clearAll when a dialog button is clicked.
 */
package download2;

import com.common.view.common_view.LCAlertDialog;
import com.callevex.module.download.DownloadFragment;

public final class ClearRunningListListener implements LCAlertDialog.ButtonClickListener {
    public final DownloadFragment fragment;
    public ClearRunningListListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onButtonClick(LCAlertDialog alertDialog, boolean positiveClick) {
        DownloadFragment.clearAll(fragment);
    }
}
