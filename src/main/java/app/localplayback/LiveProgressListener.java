/*
 * Writes loading feedback into a playback list item's waitingProgressBar, used here as a text
 * view. A countdown appends the seconds to the localized waking-up label, and progress is shown as
 * a percentage.
 */
package app.localplayback;

import app.localplayback.LocalPlayBackAdapter.ViewHolder;
import com.callevex.module.R;

import app.progress.ProgressTicker.ProgressListener;

public final class LiveProgressListener implements ProgressListener {
    public final ViewHolder holder;

    public LiveProgressListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCountdown(int seconds) {
        String base = holder.itemView.getResources().getString(R.string.common_device_waking_up);
        holder.waitingProgressBar.setText(base + seconds + "s");
    }

    @Override
    public final void onProgress(int percent) {
        // For example, 40 shows "40%".
        this.holder.waitingProgressBar.setText(percent + "%");
    }
}
