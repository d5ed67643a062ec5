/*
 * Receives play-window gesture and zoom events from an EventNotifier and turns each into a call on
 * an overridable hook, passing the window id and any event values. Every default hook only writes
 * a debug log, so a subclass overrides the hooks it needs while onEvent stays fixed. Long-click
 * release and the three translate events are logged inline and have no hook, so subclasses cannot
 * react to them by overriding. Events of any other type are ignored.
 */
package app.player;

import com.lorreno.common.log.LCLogger;

import app.events.EventListener;
import app.events.EventNotifier;

import app.live.event.DoubleClickEvent;
import app.live.event.EZoomChangedEvent;
import app.live.event.FishEyeEptzEvent;
import app.live.event.LongClickEvent;
import app.live.event.LongClickUpEvent;
import app.live.event.SlideDownPageEvent;
import app.live.event.SlideLastPageEvent;
import app.live.event.SlideNextPageEvent;
import app.live.event.SlideUpPageEvent;
import app.live.event.TranslateBeginEvent;
import app.live.event.TranslateEndEvent;
import app.live.event.TranslateEvent;
import app.live.event.WindowSelectedEvent;
import app.live.event.ZoomEndEvent;
import app.live.event.ZoomInProEvent;


public class PlayWindowObserver implements EventListener {
    /**
     * Dispatch is a chain of instanceof checks: the first matching type handles the event and
     * returns, so the order decides the branch for an object that matches several checks.
     */
    @Override
    public final void onEvent(EventNotifier eventNotifier, Object event) {
        // A long press forwards only the window id to onLongClick.
        if (event instanceof LongClickEvent) {
            LongClickEvent longClickEvent = (LongClickEvent) event;
            onLongClick(longClickEvent.winId);
            return;
        }
        // The release of a long press is logged here, with no hook.
        if (event instanceof LongClickUpEvent) {
            LongClickUpEvent longClickUpEvent = (LongClickUpEvent) event;
            LCLogger.d("LCPlayWindowObserver---------------", "onLongUpClick winId:" + longClickUpEvent.winId);
            return;
        }
        // The raw screen coordinates of the double tap are passed on unchanged.
        if (event instanceof DoubleClickEvent) {
            DoubleClickEvent doubleClickEvent = (DoubleClickEvent) event;
            float rawX = doubleClickEvent.rawX;
            float rawY = doubleClickEvent.rawY;
            onDoubleClick(doubleClickEvent.winId, rawX, rawY);
            return;
        }
        // Window selection and the four slide events each forward only winId.
        if (event instanceof WindowSelectedEvent) {
            WindowSelectedEvent windowSelectedEvent = (WindowSelectedEvent) event;
            onWindowSelected(windowSelectedEvent.winId);
            return;
        }
        if (event instanceof SlideLastPageEvent) {
            SlideLastPageEvent slideLastPageEvent = (SlideLastPageEvent) event;
            onSlideLastPage(slideLastPageEvent.winId);
            return;
        }
        if (event instanceof SlideNextPageEvent) {
            SlideNextPageEvent slideNextPageEvent = (SlideNextPageEvent) event;
            onSlideNextPage(slideNextPageEvent.winId);
            return;
        }
        if (event instanceof SlideUpPageEvent) {
            SlideUpPageEvent slideUpPageEvent = (SlideUpPageEvent) event;
            onSlideUpPage(slideUpPageEvent.winId);
            return;
        }
        if (event instanceof SlideDownPageEvent) {
            SlideDownPageEvent slideDownPageEvent = (SlideDownPageEvent) event;
            onSlideDownPage(slideDownPageEvent.winId);
            return;
        }
        // Zoom events expose their values through getters, while the other events use public
        // fields.
        if (event instanceof ZoomEndEvent) {
            ZoomEndEvent zoomEndEvent = (ZoomEndEvent) event;
            String zoomFocusType = zoomEndEvent.getZoomFocusType();
            onPTZZoomEnd(zoomEndEvent.getWinId(), zoomFocusType);
            return;
        }
        if (event instanceof ZoomInProEvent) {
            ZoomInProEvent zoomInProEvent = (ZoomInProEvent) event;
            String zoomFocusType = zoomInProEvent.getZoomFocusType();
            onPTZZoomInProgress(zoomInProEvent.getWinId(), zoomFocusType, zoomInProEvent.getDScale());
            return;
        }
        // This hook takes scale first and winId second, unlike every other hook.
        if (event instanceof EZoomChangedEvent) {
            EZoomChangedEvent eZoomChangedEvent = (EZoomChangedEvent) event;
            float scale = eZoomChangedEvent.scale;
            onZoomChanged(scale, eZoomChangedEvent.winId);
            return;
        }
        // Translate events carry dx and dy, which are only logged here.
        if (event instanceof TranslateEvent) {
            TranslateEvent translateEvent = (TranslateEvent) event;
            LCLogger.d("LCPlayWindowObserver---------------", "onTranslate winId:" + translateEvent.winId + " dx:" + translateEvent.dx + " dy:" + translateEvent.dy);
            return;
        }
        if (event instanceof TranslateBeginEvent) {
            TranslateBeginEvent translateBeginEvent = (TranslateBeginEvent) event;
            LCLogger.d("LCPlayWindowObserver---------------", "onTranslateBegin winId:" + translateBeginEvent.winId);
            return;
        }
        if (event instanceof TranslateEndEvent) {
            TranslateEndEvent translateEndEvent = (TranslateEndEvent) event;
            LCLogger.d("LCPlayWindowObserver---------------", "onTranslateEnd winId:" + translateEndEvent.winId);
            return;
        }
        // The last branch needs no return; the fish-eye position arrives as long posX and posY
        // with a gravity-sensor flag.
        if (event instanceof FishEyeEptzEvent) {
            FishEyeEptzEvent fishEyeEptzEvent = (FishEyeEptzEvent) event;
            long posY = fishEyeEptzEvent.posY;
            boolean isGravitySensor = fishEyeEptzEvent.isGravitySensor;
            onFishEyePosition(fishEyeEptzEvent.winId, isGravitySensor, fishEyeEptzEvent.posX, posY);
        }
    }

    /**
     * By default this only logs the window and the tap coordinates.
     */
    public void onDoubleClick(int winId, float rawX, float rawY) {
        LCLogger.d("LCPlayWindowObserver---------------", "onDoubleClick winId:" + winId + " rawX" + rawX + " rawY：" + rawY);
    }

    /**
     * By default this logs the scale and the window.
     */
    public void onZoomChanged(float scale, int winId) {
        LCLogger.d("LCPlayWindowObserver---------------", "onEZoomChanged winId:" + winId + " scale:" + scale);
    }

    /**
     * By default this logs position and sensor flag in one message; the arguments arrive in the
     * order winId, flag, posX, posY.
     */
    public void onFishEyePosition(int winId, boolean isGravitySensor, long posX, long posY) {
        LCLogger.d("LCPlayWindowObserver---------------", "onFishEyeEptzPos winId:" + winId + " posX:" + posX + " posY:" + posY + " isGravitySensor:" + isGravitySensor);
    }

    /**
     * The single-int hooks hand the window id, a message prefix and the tag to a shared logging
     * helper instead of calling LCLogger directly.
     */
    public void onLongClick(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onLongClick winId:", "LCPlayWindowObserver---------------");
    }

    /**
     * By default this logs the window and zoomFocusType when a zoom ends.
     */
    public void onPTZZoomEnd(int winId, String zoomFocusType) {
        LCLogger.d("LCPlayWindowObserver---------------", "onPTZZoomEndEvent winId:" + winId + " zoomFocusType:" + zoomFocusType);
    }

    /**
     * By default this logs each in-progress step with dScale and zoomFocusType.
     */
    public void onPTZZoomInProgress(int winId, String zoomFocusType, float dScale) {
        LCLogger.d("LCPlayWindowObserver---------------", "onPTZZoomInProEvent winId:" + winId + " dScale:" + dScale + " zoomFocusType:" + zoomFocusType);
    }

    /**
     * The slide hooks share one default: a single log line with the window id.
     */
    public void onSlideDownPage(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onSlideDownPage winId:", "LCPlayWindowObserver---------------");
    }

    public void onSlideLastPage(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onSlideLastPage winId:", "LCPlayWindowObserver---------------");
    }

    public void onSlideNextPage(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onSlideNextPage winId:", "LCPlayWindowObserver---------------");
    }

    public void onSlideUpPage(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onSlideUpPage winId:", "LCPlayWindowObserver---------------");
    }

    /**
     * By default this logs which window was selected.
     */
    public void onWindowSelected(int winId) {
        android.support.v4.media.OneLineHelpers.logInfo(winId, "onWindowSelected winId:", "LCPlayWindowObserver---------------");
    }
}
