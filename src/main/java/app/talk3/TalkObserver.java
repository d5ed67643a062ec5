/*
 * Receives talk events from an EventNotifier and dispatches them by type. Success, failure, start
 * and stop events go to hooks that subclasses can override; the base hooks only log. Log message,
 * stream log, data length and sound level events are written to the debug log only. Events of any
 * other type are ignored.
 */
package app.talk3;

import com.lorreno.common.log.LCLogger;

import app.events.EventListener;
import app.events.EventNotifier;

import app.event.DataLengthEvent;
import app.event.SoundDbEvent;
import app.event.StoppedEvent;
import app.event.TalkFailureEvent;
import app.event.TalkLogMessageEvent;
import app.event.TalkStartEvent;
import app.event.TalkStreamLogInfoEvent;
import app.event.TalkSuccessEvent;

public class TalkObserver implements EventListener {

    @Override
    public final void onEvent(EventNotifier notifier, Object event) {
        if (event instanceof TalkSuccessEvent) {
            onTalkSuccess();
        } else if (event instanceof TalkFailureEvent) {
            onTalkFailure(((TalkFailureEvent) event).errorCode);
        } else if (event instanceof TalkStartEvent) {
            onTalkStart();
        } else if (event instanceof StoppedEvent) {
            onTalkStop();
        } else if (event instanceof TalkLogMessageEvent) {
            // getLogMessage must not return null, because String.concat throws
            // NullPointerException on a null argument; the same holds for getStreamLog below.
            LCLogger.d("LCTalkObserver--------------", "onTalkLogMessage---------logMessage:".concat(((TalkLogMessageEvent) event).getLogMessage()));
        } else if (event instanceof TalkStreamLogInfoEvent) {
            LCLogger.d("LCTalkObserver--------------", "onTalkStreamLogInfo---------streamLog:".concat(((TalkStreamLogInfoEvent) event).getStreamLog()));
        } else if (event instanceof DataLengthEvent) {
            LCLogger.d("LCTalkObserver--------------", "onDataLength---------length:" + ((DataLengthEvent) event).length);
        } else if (event instanceof SoundDbEvent) {
            LCLogger.d("LCTalkObserver--------------", "onSaveSoundDb---------soundDb:" + ((SoundDbEvent) event).soundDb);
        }
    }

    /**
     * Failure is the only hook that receives data, the error code taken from the event; the base
     * version only logs it.
     */
    public void onTalkFailure(int errorCode) {
        LCLogger.d("LCTalkObserver--------------", "onTalkFailure---------code:" + errorCode);
    }

    public void onTalkStart() {
        LCLogger.d("LCTalkObserver--------------", "onTalkStart---------");
    }

    public void onTalkStop() {
        LCLogger.d("LCTalkObserver--------------", "onTalkStop---------");
    }

    public void onTalkSuccess() {
        LCLogger.d("LCTalkObserver--------------", "onTalkSuccess---------");
    }
}
