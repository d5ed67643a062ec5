/*
 * Receives window, page, zoom, double-click and fish-eye events and turns each into a log line
 * under the tag LCJalroNixWindowObserver. onEvent tests the object against each known event type
 * in turn and pulls out the fields it needs. It then either calls the matching handler or logs
 * directly. Objects of other types are ignored. The non-final handlers (onWindowSelected,
 * onPageChanged, onWindowEmpty, onPTZZoomEndEvent, onDoubleClick) only log, so a subclass can
 * override them to act on those events. The final ones stay log-only.
 */
package app.multiplay;

import com.lorreno.common.log.LCLogger;

import app.events.EventListener;
import app.events.EventNotifier;

import app.live.event.DeleteWindowEvent;
import app.live.event.DoubleClickEvent;
import app.live.event.EZoomChangedEvent;
import app.live.event.FishEyeEptzEvent;
import app.live.event.PageChangedEvent;
import app.live.event.SlideDownPageEvent;
import app.live.event.SlideUpPageEvent;
import app.live.event.SwapCellWindowEvent;
import app.live.event.WindowEmptyEvent;
import app.live.event.WindowModeChangedEvent;
import app.live.event.WindowSelectedEvent;
import app.live.event.ZoomEndEvent;
import app.live.event.ZoomInProEvent;

import app.log.LogChunker;

public class JalroNixWindowObserver implements EventListener {

    /**
     * Each branch returns after it matches, so an object of several matching types is handled by
     * the earliest branch only. The notifier argument is not read.
     */
    @Override
    public final void onEvent(final EventNotifier notifier, final Object object) {
        // Shared by the branches; every branch that reads it assigns it first.
        int winId;
        if (object instanceof WindowSelectedEvent) {
            winId = ((WindowSelectedEvent) object).winId;
            onWindowSelected(winId);
            return;
        }
        if (object instanceof WindowModeChangedEvent) {
            // Nothing is read from the event; the ids and modes in the message are fixed zeros.
            LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onWindowModeChanged winId:0  oMode:0 nMode:0");
            return;
        }
        if (object instanceof WindowEmptyEvent) {
            onWindowEmpty();
            return;
        }
        if (object instanceof SlideDownPageEvent) {
            winId = ((SlideDownPageEvent) object).winId;
            LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onSlideDownPage winId:" + winId);
            return;
        }
        if (object instanceof SlideUpPageEvent) {
            winId = ((SlideUpPageEvent) object).winId;
            LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onSlideUpPage winId:" + winId);
            return;
        }
        if (object instanceof DeleteWindowEvent) {
            // The event's window id is not read, so the log always shows 0.
            LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onDeleteWindow winId:0");
            return;
        }
        if (object instanceof PageChangedEvent) {
            // The event is not read, so onPageChanged always gets 0 for both the page index and
            // the page count here.
            onPageChanged(0, 0);
            return;
        }
        if (object instanceof SwapCellWindowEvent) {
            // Source and destination ids are logged as fixed zeros.
            LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onSwapCellWindow srcWinId:0 desWinId:0");
            return;
        }
        if (object instanceof ZoomEndEvent) {
            // Zoom-end and zoom-in-progress events expose getters, while the other events are read
            // through fields.
            winId = ((ZoomEndEvent) object).getWinId();
            final String zoomFocusType = ((ZoomEndEvent) object).getZoomFocusType();
            onPTZZoomEndEvent(winId, zoomFocusType);
            return;
        }
        if (object instanceof ZoomInProEvent) {
            winId = ((ZoomInProEvent) object).getWinId();
            final String zoomFocusType = ((ZoomInProEvent) object).getZoomFocusType();
            final float dScale = ((ZoomInProEvent) object).getDScale();
            onPTZZoomInProEvent(winId, zoomFocusType, dScale);
            return;
        }
        if (object instanceof EZoomChangedEvent) {
            winId = ((EZoomChangedEvent) object).winId;
            final float scale = ((EZoomChangedEvent) object).scale;
            // Scale comes first and the window id second, matching the onEZoomChanged signature.
            onEZoomChanged(scale, winId);
            return;
        }
        if (object instanceof DoubleClickEvent) {
            winId = ((DoubleClickEvent) object).winId;
            final float rawX = ((DoubleClickEvent) object).rawX;
            final float rawY = ((DoubleClickEvent) object).rawY;
            // The raw coordinates are passed on, but the base onDoubleClick logs only the window
            // id.
            onDoubleClick(winId, rawX, rawY);
            return;
        }
        if (object instanceof FishEyeEptzEvent) {
            winId = ((FishEyeEptzEvent) object).winId;
            final long posX = ((FishEyeEptzEvent) object).posX;
            final long posY = ((FishEyeEptzEvent) object).posY;
            final boolean isGravitySensor = ((FishEyeEptzEvent) object).isGravitySensor;
            // Last branch, so it needs no return before the method ends.
            this.onFishEyeEptzPos(winId, isGravitySensor, posX, posY);
        }
    }

    /**
     * Override hook for window selection; the base version only logs the id.
     */
    public void onWindowSelected(final int winId) {
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onWindowSelected winId:" + winId);
    }

    public void onPageChanged(final int curPageIndex, final int pageSizes) {
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onPageChanged curPageIndex:" + curPageIndex + " pageSizes:" + pageSizes);
    }

    public void onWindowEmpty() {
        // No id is passed in, so the message always reports window 0.
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onWindowEmpty winId:" + 0);
    }

    public void onPTZZoomEndEvent(final int winId, final String zoomFocusType) {
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onPTZZoomEndEvent winId:" + winId + " zoomFocusType:" + zoomFocusType);
    }

    public final void onPTZZoomInProEvent(final int winId, final String zoomFocusType, final float dScale) {
        // Logs the scale step and focus type on each in-progress zoom event, at the same level 4
        // used throughout.
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onPTZZoomInProEvent winId:" + winId + " dScale:" + dScale + " zoomFocusType:" + zoomFocusType);
    }

    public void onDoubleClick(final int winId, final float rawX, final float rawY) {
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onDoubleClick winId:" + winId);
    }

    public final void onEZoomChanged(final float scale, final int winId) {
        LogChunker.sendByLevel(4, "LCJalroNixWindowObserver", "onEZoomChanged winId:" + winId + "  scale:" + scale);
    }

    public final void onFishEyeEptzPos(final int winId, final boolean isGravitySensor, final long posX, final long posY) {
        // Unlike the other handlers, this writes through LCLogger.d rather than
        // LogChunker.sendByLevel.
        LCLogger.d("LCJalroNixWindowObserver", "onFishEyeEptzPos winId:" + winId + " posX:" + posX + " posY:" + posY + " isGravitySensor:" + isGravitySensor);
    }
}
