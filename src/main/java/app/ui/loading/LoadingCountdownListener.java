/*
 * Writes loading feedback into a live cover item's waiting progress text. A countdown shows the
 * localized waking-up label followed by the seconds, such as the label then "3s", and progress
 * shows as a percentage.
 */
package app.ui.loading;

import com.selradex.play.module.R;

import app.progress.ProgressTicker.ProgressListener;

public final class LoadingCountdownListener implements ProgressListener {
    public final LiveCallAdapter.LiveCoverViewHolder holder;

    public LoadingCountdownListener(LiveCallAdapter.LiveCoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCountdown(int secondsLeft) {
        String label = holder.itemView.getResources().getString(R.string.common_device_waking_up);
        holder.getWaitingProgressText().setText(label + secondsLeft + "s");
    }

    @Override
    public final void onProgress(int percent) {
        // Logs the value for debugging before the text is updated.
        android.support.v4.media.OneLineHelpers.logDebug(percent, "updateLoadingCountDown:", "showWaitingProgress");
        this.holder.getWaitingProgressText().setText(percent + "%");
    }
}
