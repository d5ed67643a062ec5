package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.tellaza.pad.ui.MulSelectItemDialog;

public final class MenuKeyListener implements View.OnKeyListener {
    public final MulSelectItemDialog dialog;

    public MenuKeyListener(MulSelectItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event != null) {
            event.getAction();
        }
        if (event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        // The menu key closes the popup, as it does in the fragment form of this dialog.
        dialog.dismiss();
        return true;
    }
}
