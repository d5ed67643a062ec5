/*
 * Handler tied to one RecordProgressBar. A message whose what is 1 resets the bar's seekProgress
 * to 0, and every message then goes on to the default Handler handling.
 */
package playback.listeners;

import android.os.Handler;
import android.os.Message;

import com.tellaza.pad.playback.ui.RecordProgressBar;

/**
 * Description：时间轴进度条Handler
 */
public final class ProgressBarHandler extends Handler {
    public final RecordProgressBar progressBar;

    public ProgressBarHandler(RecordProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other message code leaves the bar untouched.
        if (msg.what == 1) {
            progressBar.seekProgress = 0;
        }
        super.handleMessage(msg);
    }
}
