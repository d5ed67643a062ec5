package app.ui.loading;

import app.progress.ElapsedTimer.ElapsedListener;
import app.progress.ItemHolderAdapter.TimeFormat;

public final class LoadingTimeListener implements ElapsedListener {
    public final LiveCallAdapter.LiveCoverViewHolder view;

    public LoadingTimeListener(LiveCallAdapter.LiveCoverViewHolder view) {
        this.view = view;
    }

    @Override
    public final void onElapsed(long elapsedMs) {
        LiveCallAdapter.LiveCoverViewHolder holder = this.view;
        // Elapsed milliseconds are formatted by TimeFormat for the recording label.
        String formatted = TimeFormat.formatDuration(elapsedMs);
        holder.getRecordingText().setText(formatted);
    }
}
