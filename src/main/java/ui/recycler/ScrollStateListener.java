/*
 * Mirrors scroll state onto an LcRecyclerView: fadingEdgeSuppressed is true only while scrolling
 * is idle. With no children the flag goes straight to resumeOrPauseViewHolders; otherwise it is
 * handed to the view's StateRunnable.
 */
package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.view.common_view.widget.roll.LcRecyclerView;

import app.util.Logger;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final LcRecyclerView recyclerView;

    public ScrollStateListener(LcRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Uses the stored LcRecyclerView, not the recyclerView parameter the callback receives.
        LcRecyclerView lcRecyclerView = this.recyclerView;
        StringBuilder sb = new StringBuilder();
        sb.append("scrollStateChange == ");
        sb.append(newState);
        Logger.info("LC_ui_mobilecommon_LcRecyclerView", sb.toString());
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            lcRecyclerView.fadingEdgeSuppressed = true;
        } else {
            lcRecyclerView.fadingEdgeSuppressed = false;
        }
        if (lcRecyclerView.getChildCount() == 0) {
            Logger.info("LC_ui_mobilecommon_LcRecyclerView", "getChildCount == 0");
            lcRecyclerView.resumeOrPauseViewHolders(lcRecyclerView.fadingEdgeSuppressed);
            return;
        }
        Logger.info("LC_ui_mobilecommon_LcRecyclerView", "getChildCount != 0");
        LcRecyclerView.StateRunnable stateRunnable = lcRecyclerView.stateRunnable;
        stateRunnable.idleState = lcRecyclerView.fadingEdgeSuppressed;
        // Removing before posting keeps at most one pending run, so rapid state changes collapse
        // into one carrying the latest flag.
        lcRecyclerView.removeCallbacks(stateRunnable);
        // Zero delay still defers the run until after this callback returns.
        lcRecyclerView.postDelayed(stateRunnable, 0L);
    }
}
