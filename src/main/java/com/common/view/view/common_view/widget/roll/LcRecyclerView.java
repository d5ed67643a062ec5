/*
 * Extends RecyclerView, caching the adapter as a BaseCommonAdapter and keeping the layout manager
 * in a typed field. Item animations are turned off. A scroll listener is attached, and a
 * StateRunnable holds a soft reference back to the view. When the runnable runs with idleState
 * true, each attached BaseViewHolder with a pending bind gets onNewDataBound once; with false it
 * only logs. The top fading edge is drawn at zero strength unless fadingEdgeSuppressed is cleared.
 */
package com.common.view.view.common_view.widget.roll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.SoftReference;

import app.util.Logger;

public class LcRecyclerView<LayoutManager extends RecyclerView.LayoutManager, PERSONALIZED> extends RecyclerView {
    public static final int initialValue = 0;
    public BaseCommonAdapter commonAdapter;
    public final StateRunnable stateRunnable;
    public LayoutManager layoutManager;
    public boolean fadingEdgeSuppressed = true;

    public LcRecyclerView(Context context) {
        this(context, null);
    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LcRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        StateRunnable stateRunnable = new StateRunnable();
        // The soft reference lets the view be collected while the runnable is still held
        // elsewhere. run checks it before every use.
        stateRunnable.recyclerViewRef = new SoftReference<>(this);
        this.stateRunnable = stateRunnable;
        new SparseIntArray();
        addOnScrollListener(new ui.recycler.ScrollStateListener(this));
        // A null item animator makes add, remove and change updates appear without animation.
        setItemAnimator(null);
    }

    public static final class StateRunnable implements Runnable {
        /**
         * Chooses which path resumeOrPauseViewHolders takes when the runnable runs.
         */
        public boolean idleState;
        public SoftReference<LcRecyclerView> recyclerViewRef;

        @Override
        public final void run() {
            int initial = (initialValue);
            Logger.info("LC_ui_mobilecommon_LcRecyclerView", "StateRunnable start!!!");
            SoftReference<LcRecyclerView> ref = this.recyclerViewRef;
            // A cleared reference or a missing view only logs and returns.
            if (ref != null && ref.get() != null) {
                ref.get().resumeOrPauseViewHolders(this.idleState);
                LcRecyclerView recyclerView = ref.get();
                for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                    if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                        BaseViewHolder holder = (BaseViewHolder) viewHolder;
                    }
                }
            } else {
                Logger.info("LC_ui_mobilecommon_LcRecyclerView", "StateRunnable check failed , stop running!!!");
            }
        }
    }

    public interface ScrollStateListener<DATA> {
    }
    /**
     * A smooth scroller that aligns its target item with the top edge, not the nearest edge.
     */
    public static class TopLinearSmoothScroller extends LinearSmoothScroller {
        @Override
        public final int getVerticalSnapPreference() {
            // The target item ends aligned with the top edge.
            return SNAP_TO_START;
        }
        public TopLinearSmoothScroller(Context context) {
            super(context);
        }
    }
    public final void resumeOrPauseViewHolders(boolean idleState) {
        int childCount = this.getChildCount();
        Logger.info("LC_ui_mobilecommon_LcRecyclerView", "resumeOrPauseViewHolders , is_idle_state == " + idleState + " ,count == " + childCount);

        // Only currently attached children are visited. Holders off screen keep any pending
        // hasNewData flag.
        for (int i = 0; i < childCount; ++i) {
            RecyclerView.ViewHolder viewHolder = this.getChildViewHolder(this.getChildAt(i));
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                BaseViewHolder holder = (BaseViewHolder)viewHolder;
                LayoutManager manager = this.layoutManager;
                // The visible-position lookups feed only the log line and do not affect which
                // holders are resumed.
                if (manager instanceof GridLayoutManager) {
                    int firstCompletelyVisible = ((GridLayoutManager)manager).findFirstCompletelyVisibleItemPosition();
                    int firstVisible = ((GridLayoutManager)this.layoutManager).findFirstVisibleItemPosition();
                    ((GridLayoutManager)this.layoutManager).findLastVisibleItemPosition();
                    ((GridLayoutManager)this.layoutManager).findLastCompletelyVisibleItemPosition();
                    int adapterPosition = holder.getAdapterPosition();
                    Logger.info("LC_ui_mobilecommon_LcRecyclerView", "resumeOrPauseViewHolders , Holder's Adapter_position == " + adapterPosition + " ,firstComletelyVisiblePosition == " + firstCompletelyVisible + " , firstVisiblePosition == " + firstVisible);
                } else {
                    Logger.info("LC_ui_mobilecommon_LcRecyclerView", "resumeOrPauseViewHolders , Holder's Adapter_position == 0 ,firstComletelyVisiblePosition == 0 , firstVisiblePosition == 0");
                }
                if (idleState) {
                    Logger.info("LC_ui_mobilecommon_LcRecyclerView", "resumeOrPauseViewHolders ,resumeAfterScroll");
                    // The flag is cleared before the hook runs, so a pending bind triggers
                    // onNewDataBound once. A later non-idle call leaves the flag untouched.
                    if (holder.hasNewData) {
                        holder.hasNewData = false;
                        holder.onNewDataBound();
                    }
                } else {
                    Logger.info("LC_ui_mobilecommon_LcRecyclerView", "resumeOrPauseViewHolders ,pauseStartScroll");
                }
            }
        }
    }

    public int getFocusedPosition() {
        View focusedChild = this.getFocusedChild();
        if (focusedChild == null) {
            // With no focused child this returns NO_POSITION (-1), which is also returned when no
            // holder is found.
            return RecyclerView.NO_POSITION;
        } else {
            RecyclerView.ViewHolder viewHolder = this.getChildViewHolder(focusedChild);
            return viewHolder != null ? viewHolder.getAdapterPosition() : RecyclerView.NO_POSITION;
        }
    }

    public void setItemClickLintener(BaseViewHolder.OnItemClickListener listener) {
        // commonAdapter is null until setAdapter receives a BaseCommonAdapter. Calling this first
        // throws NullPointerException.
        this.commonAdapter.itemClickListener = listener;
    }

    public void setmScrollstateLintener(ScrollStateListener<?> listener) {
    }

    @Override
    public float getTopFadingEdgeStrength() {
        float strength = 1.0F;
        // With the default true, strength is 0, so no top fade is drawn. With false, it is 1.
        if (this.fadingEdgeSuppressed) {
            strength = 0.0F;
        }
        return strength;
    }
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Other adapter types are still installed, but commonAdapter keeps whatever it held
        // before.
        if (adapter instanceof BaseCommonAdapter) {
            this.commonAdapter = (BaseCommonAdapter)adapter;
        }

    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // The generic cast is unchecked, so any manager is stored. Only the GridLayoutManager
        // branch inspects its type.
        this.layoutManager = (LayoutManager) layoutManager;
    }


}
