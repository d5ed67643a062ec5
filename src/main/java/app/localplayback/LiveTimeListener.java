/*
 * Shows a cover item's elapsed time in its recordingText. The milliseconds value is formatted by
 * TimeFormat.formatDuration.
 */
package app.localplayback;

import app.localplayback.CoverAdapter.CoverViewHolder;
import app.progress.ElapsedTimer.ElapsedListener;
import app.progress.ItemHolderAdapter.TimeFormat;

public final class LiveTimeListener implements ElapsedListener {
    public final CoverViewHolder holder;

    public LiveTimeListener(CoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onElapsed(long elapsedMs) {
        // The display format comes entirely from formatDuration.
        String formatted = TimeFormat.formatDuration(elapsedMs);
        holder.recordingText.setText(formatted);
    }
}
