/*
 * Swaps the replay button's image when focus changes: the focused (_h) image while the view has
 * focus, the normal (_n) one otherwise. The kind value picks which icon pair is used.
 */
package app.localplayback;

import app.localplayback.CoverAdapter.CoverViewHolder;
import android.view.View;

import com.tellaza.pad.base.R;

public final class LiveFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 selects the replay icons. Any other value selects the locked icons, which are still
     * applied to replayButton.
     */
    public final int kind;
    public final CoverViewHolder holder;

    public LiveFocusListener(CoverViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // Each branch returns at once, so only one image is set per focus change.
                if (hasFocus) {
                    holder.replayButton.setImageResource(R.mipmap.live_icon_replay_h);
                    return;
                }
                holder.replayButton.setImageResource(R.mipmap.live_icon_replay_n);
                return;
            default:
                if (hasFocus) {
                    holder.replayButton.setImageResource(R.mipmap.live_icon_locked_h);
                    return;
                }
                holder.replayButton.setImageResource(R.mipmap.live_icon_locked_n);
                return;
        }
    }
}
