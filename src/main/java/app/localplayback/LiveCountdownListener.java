/*
 * Shows loading feedback on a cover item's waiting-progress text. A countdown appears as the
 * localized waking-up label followed by the seconds, and a progress value appears as a percentage.
 */
package app.localplayback;

import app.localplayback.CoverAdapter.CoverViewHolder;
import com.callevex.module.R;

import app.progress.ProgressTicker.ProgressListener;

public final class LiveCountdownListener implements ProgressListener {
    public final CoverViewHolder holder;

    public LiveCountdownListener(CoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCountdown(int second) {
        // For second 5 this shows the label followed by "5s".
        String label = holder.itemView.getResources().getString(R.string.common_device_waking_up);
        holder.waitingProgressText.setText(label + second + "s");
    }

    @Override
    public final void onProgress(int progress) {
        // Logs the progress value for debugging before the text is replaced.
        android.support.v4.media.OneLineHelpers.logDebug(progress, "updateLoadingCountDown:", "showWaitingProgress");
        this.holder.waitingProgressText.setText(progress + "%");
    }
}
