/*
 * Displays a transfer speed on the cover item's speed tips text, rounded to whole kilobytes per
 * second.
 */
package app.localplayback;

import app.localplayback.CoverAdapter.CoverViewHolder;
import java.util.Arrays;
import java.util.Locale;

import app.progress.SpeedMeter.SpeedListener;

public final class LiveSpeedListener implements SpeedListener {
    public final CoverViewHolder holder;

    public LiveSpeedListener(CoverViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSpeed(float kbps) {
        // Locale.US fixes the number format, and %.0f rounds, so 12.6 shows "13KB/s".
        String text = String.format(Locale.US, "%.0fKB/s",
                Arrays.copyOf(new Object[]{Float.valueOf(kbps)}, 1));
        this.holder.speedTipsText.setText(text);
    }
}
