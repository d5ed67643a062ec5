/*
 * Shows elapsed milliseconds on a live cover item's recording text, formatted by
 * TimeFormat.formatDuration; each callback replaces the previous text.
 */
package app.ui.loading;

import app.progress.ElapsedTimer.ElapsedListener;
import app.progress.ItemHolderAdapter.TimeFormat;

public final class LoadingTimeListener implements ElapsedListener {
    public final LiveCallAdapter.LiveCoverViewHolder holder;

    public LoadingTimeListener(LiveCallAdapter.LiveCoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onElapsed(long elapsedMs) {
        String formatted = TimeFormat.formatDuration(elapsedMs);
        holder.getRecordingText().setText(formatted);
    }
}
