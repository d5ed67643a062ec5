package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;

public final class MenuKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event != null) {
            event.getAction();
        }
        if (event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        throw null;
    }
}
