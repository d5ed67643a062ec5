package app.file;

import com.common.view.common_view.LCAlertDialog;

/** Callback that silently ignores the dialog button click. */
public final class NoOpDialogListener implements LCAlertDialog.ButtonClickListener {
    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean confirmed) {}
}
