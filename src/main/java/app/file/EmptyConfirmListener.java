/*
 * Dialog button listener that ignores every click, whether or not it confirms.
 */
package app.file;

import com.common.view.common_view.LCAlertDialog;

/** No-op dialog button callback. */
public final class EmptyConfirmListener implements LCAlertDialog.ButtonClickListener {
    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean confirmed) {}
}
