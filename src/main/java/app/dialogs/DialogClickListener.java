package app.dialogs;

import android.view.View;
import android.widget.TextView;

import com.tellaza.login.component.widget.LCImageValidCodeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler for the image valid code dialog: type 0 clears and closes the dialog,
 * any other type runs the dialog's action.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int type;

    public final LCImageValidCodeDialog dialog;

    /**
     * The type picks the branch taken in onClick and never changes after construction.
     */
    public DialogClickListener(LCImageValidCodeDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // The input may be null, so it is checked before its text is cleared.
            case 0: {
                LCImageValidCodeDialog dialog = this.dialog;
                TextView messageView = dialog.getInputEdit();
                if (messageView != null) {
                    messageView.setText("");
                }
                // dismiss() also clears the tip and the code shown.
                dialog.dismiss();
                // Click tracking runs after the dialog work, in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default:
                this.dialog.refreshImageCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
