/*
 * Dialog button listener that ignores every click, whichever dialog and button sent it.
 */
package mine.callbacks;

import com.common.view.common_view.LCAlertDialog;

public final class NoOpDialogListener implements LCAlertDialog.ButtonClickListener {
    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean positive) {}
}
