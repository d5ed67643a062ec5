/*
 * Reacts to media player events in one of two ways chosen by mode, passing each event to the
 * superclass first in both. Mode 0 logs each known event and forwards it to the overridable
 * onPlaySpeedChanged and onCom hooks. Any other mode drives the local-file playback fragment: it
 * treats this object as that fragment's PlaybackPlayerObserver. Per event, it updates the replay
 * overlay on thumbnail 0, the snapshot, sound and play buttons, and the vertical progress bar.
 */
package app.playback;

import com.tellaza.pad.base.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.ErrorCodeResult;
import app.event.FileTimeEvent;
import app.event.PlayFinishedEvent;
import app.event.PlayPauseEvent;
import app.event.PlaySpeedChangEvent;
import app.event.PlayerTimeEvent;
import app.events.EventNotifier;
import app.localplayback.LocalPlayBackAdapter;
import app.log.LogChunker;
import app.player4.MediaEventObserver;
import app.progress.ItemHolderAdapter;
import app.util.Logger;

import com.tellaza.pad.playback.ui.PlaybackVerticalProgressBar;
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment;

import reflect2.MiscHelpers;

public class PlaybackObserver extends MediaEventObserver {
    /**
     * Fixed at construction. 0 selects the generic logging path in onEvent, and every other value
     * selects the local-playback path.
     */
    public final int mode;

    public PlaybackObserver(int mode) {
        this.mode = mode;
    }

    /**
     * Called from the mode 0 branch with the old and new speeds carried by PlaySpeedChangEvent.
     * Subclasses can override it.
     */
    public void onPlaySpeedChanged(float oSpeed, float nSpeed) {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlaySpeedChanged winId:0 oSpeed:" + oSpeed + " nSpeed:" + nSpeed);
    }

    @Override // app.player4.MediaEventObserver
    public final void onEvent(EventNotifier notifier, Object event) {
        switch (mode) {
            case 0:
                // The superclass sees every event before the type checks, whether or not the type
                // is handled here.
                super.onEvent(notifier, event);
                if (event instanceof PlaySpeedChangEvent) {
                    PlaySpeedChangEvent e = (PlaySpeedChangEvent) event;
                    onPlaySpeedChanged(e.oSpeed, e.nSpeed);
                    return;
                } else if (event instanceof PlayFinishedEvent) {
                    onComPlayFinished();
                    return;
                } else if (event instanceof PlayerTimeEvent) {
                    onComPlayerTime(((PlayerTimeEvent) event).time);
                    return;
                } else if (event instanceof PlayPauseEvent) {
                    onComPlayPause();
                    return;
                } else if (event instanceof ErrorCodeResult) {
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onSeekSuccess winId:0");
                    return;
                } else {
                    return;
                }
            default:
                super.onEvent(notifier, event);
                if (event instanceof PlayFinishedEvent) {
                    // For non-zero modes this cast requires the instance to be a
                    // PlaybackPlayerObserver. Otherwise each of the four handled event types
                    // throws ClassCastException.
                    LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver observer = (LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver) this;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onLocalPlayFinished winId:0");
                    Logger.debug("com.lc.media.components.base.BaseObserver", "onLocalPlayFinished:0");
                    LCMediaLocalFilePlayBackFragment fragment = observer.fragment;
                    ItemHolderAdapter holderAdapter = fragment.thumbnailHolder;
                    fragment.getPresenter2().getClass();
                    // The holder at position 0 may be absent. Then the overlay update is skipped,
                    // but the controls below are still reset.
                    LocalPlayBackAdapter.ViewHolder holder = (LocalPlayBackAdapter.ViewHolder) holderAdapter.holders.get(0);
                    if (holder != null) {
                        // Shows the replay overlay with the replay icon and default background,
                        // empties and hides its description, and hides the waiting layout and
                        // cover.
                        View replaySll = holder.replayLayout;
                        reflect2.MiscHelpers.show(replaySll);
                        int home_btn_bigmode_replay = R.mipmap.home_btn_bigmode_replay;
                        ImageView imageView = holder.replayIcon;
                        imageView.setImageResource(home_btn_bigmode_replay);
                        TextView tvReplay = holder.replayDescription;
                        tvReplay.setText("");
                        reflect2.MiscHelpers.setVisible(tvReplay, false);
                        replaySll.setBackgroundResource(R.mipmap.common_bg_default);
                        reflect2.MiscHelpers.hide(holder.waitingLayout);
                        reflect2.MiscHelpers.setVisible(holder.coverView, false);
                    }
                    // After playback ends, snapshot and sound are disabled and the play button
                    // shows its unselected state. The progress bar is made untouchable and reset.
                    // Each view is skipped if it is null.
                    View view = fragment.snapButton;
                    if (view != null) {
                        view.setEnabled(false);
                    }
                    ImageView imageView2 = fragment.playButton;
                    if (imageView2 != null) {
                        imageView2.setSelected(false);
                    }
                    View view2 = fragment.soundButton;
                    if (view2 != null) {
                        view2.setEnabled(false);
                    }
                    PlaybackVerticalProgressBar toolBar = fragment.verticalToolBar;
                    if (toolBar != null) {
                        toolBar.setTouchable(false);
                    }
                    PlaybackVerticalProgressBar toolBar2 = fragment.verticalToolBar;
                    if (toolBar2 != null) {
                        toolBar2.reset();
                        return;
                    }
                    return;
                } else if (event instanceof FileTimeEvent) {
                    FileTimeEvent e2 = (FileTimeEvent) event;
                    LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver observer2 = (LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver) this;
                    // The file's begin and end times bound the progress bar and also give the
                    // fragment's duration.
                    long beginTime = e2.beginTime;
                    long endTime = e2.endTime;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onLocalFileTime winId:0  begineTime:" + beginTime + "  endTime:" + endTime);
                    Logger.debug("com.lc.media.components.base.BaseObserver", "onLocalFileTime:" + beginTime + "  " + endTime);
                    LCMediaLocalFilePlayBackFragment fragment2 = observer2.fragment;
                    PlaybackVerticalProgressBar toolBar3 = fragment2.verticalToolBar;
                    if (toolBar3 != null) {
                        // Start and end are set on the bar separately. A missing bar skips only
                        // the bar updates, not the duration.
                        toolBar3.setRelativeStartTime(beginTime);
                    }
                    PlaybackVerticalProgressBar toolBar4 = fragment2.verticalToolBar;
                    if (toolBar4 != null) {
                        toolBar4.setRelativeEndTime(endTime);
                    }
                    // The duration is end minus begin, narrowed to int: begin 1000 and end 61000
                    // give 60000. A span past the int range wraps.
                    fragment2.duration = (int) (endTime - beginTime);
                    return;
                } else if (event instanceof PlayerTimeEvent) {
                    PlayerTimeEvent e3 = (PlayerTimeEvent) event;
                    LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver observer3 = (LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver) this;
                    // Each time tick moves only the bar's current position. No other control on
                    // the fragment changes.
                    long playTime = e3.time;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onLocalPlayerTime winId:0  playTime:" + playTime);
                    Logger.debug("com.lc.media.components.base.BaseObserver", "onLocalPlayerTime:0  " + playTime);
                    PlaybackVerticalProgressBar toolBar5 = observer3.fragment.verticalToolBar;
                    if (toolBar5 != null) {
                        toolBar5.setCurrentTime(playTime);
                        return;
                    }
                    return;
                } else if (event instanceof PlayPauseEvent) {
                    LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver observer4 = (LCMediaLocalFilePlayBackFragment.PlaybackPlayerObserver) this;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onLocalPlayPuase winId:0");
                    Logger.debug("com.lc.media.components.base.BaseObserver", "onLocalPlayPuase:0");
                    LCMediaLocalFilePlayBackFragment fragment3 = observer4.fragment;
                    LocalPlayBackAdapter adapter = fragment3.thumbnailHolder;
                    fragment3.getPresenter2().getClass();
                    // Pausing resets the thumbnail item at position 0 instead of showing the
                    // replay overlay used when playback finishes.
                    adapter.resetItem(0);
                    View view3 = fragment3.soundButton;
                    if (view3 != null) {
                        view3.setEnabled(false);
                    }
                    ImageView imageView3 = fragment3.playButton;
                    if (imageView3 != null) {
                        imageView3.setSelected(false);
                    }
                    PlaybackVerticalProgressBar toolBar6 = fragment3.verticalToolBar;
                    if (toolBar6 != null) {
                        // Unlike the finished case, the progress bar stays touchable while paused
                        // and is not reset. Sound and snapshot are still disabled.
                        toolBar6.setTouchable(true);
                    }
                    View view4 = fragment3.snapButton;
                    if (view4 != null) {
                        view4.setEnabled(false);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The default hooks only log with winId 0. The mode 0 branch of onEvent calls them, and
     * subclasses can override them.
     */
    public void onComPlayFinished() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onComPlayFinished winId:0");
    }

    public void onComPlayPause() {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onComPlayPause winId:0");
    }

    public void onComPlayerTime(long playTime) {
        LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onComPlayerTime winId:0 playTime:" + playTime);
    }
}
