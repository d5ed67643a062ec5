/*
 * Tip dialog button listener that ignores every click.
 */
package dialog;

import com.common.view.common_view.base.TipDialog;

public final class TipDialogListener implements TipDialog.ButtonClickListener {
    @Override
    public final void onButtonClick(TipDialog dialog) {
    }
}
