/*
 * Displays transfer speed on a live cover item's speed tips, rounded to whole KB/s with US
 * formatting, so 7.4 shows "7KB/s".
 */
package app.ui.loading;

import java.util.Locale;

import app.progress.SpeedMeter.SpeedListener;

public final class LoadingSpeedListener implements SpeedListener {
    public final LiveCallAdapter.LiveCoverViewHolder holder;

    public LoadingSpeedListener(LiveCallAdapter.LiveCoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSpeed(float kbps) {
        String text = String.format(Locale.US, "%.0fKB/s", kbps);
        this.holder.getSpeedTips().setText(text);
    }
}
