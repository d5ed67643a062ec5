package app.player5;

import playback.task.DownloadTask;

/** Control operations on a held player instance. */
public interface PlayerControl {
    void resume();
    DownloadTask getCurrentSource();
    void pause();
    void stop();
    /**
     * Seek takes an int position while setRange takes long bounds.
     */
    void seekTo(int ms);
    void setRange(long startMs, long endMs);
    void setSource(DownloadTask source);
    void setSpeed(int ratePercent);
}
