/*
 * Extends MediaEventObserver with extra handling chosen by mode. In mode 0, each event and failure
 * goes to the superclass first and is then logged and acted on; other modes only delegate. Mode 0
 * applies speed changes to the current source and resets the speed presenter when playback
 * finishes. On a seek success it cancels the dispatcher's timer task and runs the next pending
 * task of the owning DevPlayPlugin.
 */
package player3;

import com.lc.media.components.source.RecordRemoteSource;
import com.lorreno.common.log.LCLogger;

import app.event.ErrorCodeResult;
import app.event.PlayFinishedEvent;
import app.event.PlayPauseEvent;
import app.event.PlaySpeedChangEvent;
import app.event.PlayerTimeEvent;

import app.events.EventNotifier;

import app.log.LogChunker;

import app.player2.PlaybackSpeedPresenter;

import app.player4.MediaEventObserver;
import app.player4.PlayPlugin;

import player2.DevPlayListener;

import playback.DevPlayPlugin;


import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public class PlayerObserver extends MediaEventObserver {
    /**
     * Set at construction and never changed; only 0 turns on the extra handling.
     */
    public final int mode;

    public PlayerObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onEvent(EventNotifier notifier, Object data) {
        switch (this.mode) {
            case 0:
                super.onEvent(notifier, data);
                if (data instanceof PlaySpeedChangEvent) {
                    PlaySpeedChangEvent event = (PlaySpeedChangEvent) data;
                    // Mode 0 requires this object to be a DevPlayPlugin.PlayObserver, otherwise
                    // this cast throws ClassCastException.
                    DevPlayPlugin.PlayObserver observer = (DevPlayPlugin.PlayObserver) this;
                    // The window id is logged as a fixed 0, not taken from the event.
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlaySpeedChanged winId:" + 0 + " oSpeed:" + event.oSpeed + " nSpeed:" + event.nSpeed);
                    RecordRemoteSource source = observer.owner.getCurrentSource();
                    // A null current source leaves the speed change with only the log entry.
                    if (source != null) {
                        source.setSpeed(event.nSpeed);
                    }
                } else if (data instanceof PlayFinishedEvent) {
                    DevPlayPlugin.PlayObserver observer = (DevPlayPlugin.PlayObserver) this;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onDevPlayFinished winId:" + 0);
                    // Both presenter calls cast getPresenter() to PlaybackSpeedPresenter, so the
                    // owner's presenter must be of that type.
                    PlayPlugin plugin = observer.owner;
                    ((PlaybackSpeedPresenter) plugin.getPresenter()).resetSpeed();
                    ((PlaybackSpeedPresenter) plugin.getPresenter()).onFlags(true, false);
                } else if (data instanceof PlayerTimeEvent) {
                    // Time and pause events are only logged.
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onDevPlayerTime winId:" + 0 + " playTime:" + ((PlayerTimeEvent) data).time);
                } else if (data instanceof PlayPauseEvent) {
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onDevPlayPause winId:" + 0);
                } else if (data instanceof ErrorCodeResult) {
                    // An ErrorCodeResult is handled here as a successful seek.
                    DevPlayPlugin.PlayObserver observer = (DevPlayPlugin.PlayObserver) this;
                    LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onSeekSuccess winId:" + 0);
                    DevPlayPlugin plugin = observer.owner;
                    android.support.v4.media.OneLineHelpers.logInfo(((ArrayList) plugin.pendingTasks.getValue()).size(), "onSeekSuccess------", "LCDevPlugin---------");
                    DevPlayListener listener = plugin.getPlayer();
                    LCLogger.d("BasePlayListener---------", "cancelSeekTime---------");
                    // The dispatcher's timer task is cancelled before the next pending task is
                    // started.
                    listener.getDispatcher().cancelTimerTask();
                    // pendingTasks holds an ArrayList of Function0 entries; an empty list is
                    // turned into null so only a non-empty list reaches the removal below.
                    ArrayList list = (ArrayList) plugin.pendingTasks.getValue();
                    if (list.isEmpty()) {
                        list = null;
                    }
                    if (list != null) {
                        // The next queued seek runs now that this one has succeeded.
                        Function0 first = (Function0) list.remove(0);
                        // The entry leaves the list before it runs, so the next success takes the
                        // following entry instead of repeating this one.
                        first.invoke();
                    }
                }
                return;
            default:
                super.onEvent(notifier, data);
                return;
        }
    }

    @Override
    public void onPlayFailure(int winId, int code, String errMsg) {
        switch (this.mode) {
            case 0:
                super.onPlayFailure(winId, code, errMsg);
                // Mode 0 adds a log line with the window, code and message after the superclass
                // has handled the failure.
                LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlayFailure winId:" + winId + "  code:" + code + "  info:" + errMsg);
                return;
            default:
                super.onPlayFailure(winId, code, errMsg);
                return;
        }
    }
}
