/*
 * Logs each long click and reports it as handled.
 */
package app.live.view;

import android.view.View;

import app.util.Logger;

public final class LongPressLogger implements View.OnLongClickListener {
    
    @Override
    public final boolean onLongClick(View view) {
        Logger.error("306846---", "长按了");
        // Returning true consumes the event, so no ordinary click follows on release.
        return true;
    }
}
