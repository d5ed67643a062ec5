/*
 * A GridLayoutManager for D-pad navigation that prints IndexOutOfBoundsException during layout
 * instead of throwing it, and steers focus moves by grid row and column. onInterceptFocusSearch
 * works out the adapter position a move should reach. It returns either the default search result
 * or the focused view itself, which blocks the move at an edge, and then scrolls toward that
 * position. Up and down scrolls go through fragmentHolder; when no holder is set, only sideways
 * moves scroll. Right-to-left locales swap left and right.
 */
package com.selradex.play.module.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MulGridLayoutManager extends GridLayoutManager {
    public MulGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public MulGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LivePreviewFragmentHolder fragmentHolder;

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 布局时的越界异常只打印，不抛出
            e.printStackTrace();
        }
    }

    /**
     * 按网格的行列计算焦点移动后的目标位置：左右方向直接滚动到目标位置，上下方向交由列表滚动。
     */
    @Override
    public final View onInterceptFocusSearch(@NonNull View focused, int direction) {
        View view;

        Context context = focused.getContext();
        // The direction comes from the locale, not from the view's layout direction; a null
        // context counts as left-to-right.
        boolean mIsRtl = context != null
                && TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;

        int mItemCount = getItemCount();

        // With more items than spanCount squared, the last item is left out. For example,
        // spanCount 2 and 7 items leave 6 counted items, so lastPos is 5.
        if (mItemCount > (getSpanCount() * getSpanCount())) {
            mItemCount = mItemCount - 1;
        }
        int targetPosition = -1;
        int currentPosition;
        // For a view this manager cannot place, as for position -1, the method falls back to the
        // default search and scrolls nothing.
        try {
            currentPosition = getPosition(focused);
        } catch (Exception e) {
            e.printStackTrace();
            currentPosition = -1;
        }
        if (currentPosition == -1) {
            return super.onInterceptFocusSearch(focused, direction);
        }

        boolean isFirstRow, isLastColumn, isFirstColumn;

        // With spanCount 2, position 3 sits in column 1, row 1, so it is the last column but
        // neither the first column nor the first row.
        isFirstColumn = currentPosition % getSpanCount() == 0;
        isLastColumn = currentPosition % getSpanCount() == getSpanCount() - 1;
        isFirstRow = currentPosition / getSpanCount() == 0;

        int lastPos = mItemCount- 1;

        switch (direction) {
            case View.FOCUS_UP:
                // Up is blocked only in row 0; returning focused keeps focus in place, and
                // targetPosition stays -1 so it later becomes the current position.
                if (!isFirstRow) {
                    targetPosition = currentPosition - getSpanCount();
                    view = super.onInterceptFocusSearch(focused, direction);
                } else {
                    view = focused;
                }
                break;
            case View.FOCUS_DOWN:
                targetPosition = currentPosition + getSpanCount();
                view = super.onInterceptFocusSearch(focused, direction);
                break;
            case View.FOCUS_LEFT:
                if (mIsRtl) {
                    // In right-to-left, left moves to the next position and stops at the last
                    // column or at lastPos.
                    if (!isLastColumn && currentPosition != lastPos) {
                        targetPosition = currentPosition + 1;
                        view = super.onInterceptFocusSearch(focused, direction);
                    } else {
                        view = focused;
                    }
                }else {
                    if (!isFirstColumn) {
                        targetPosition = currentPosition - 1;
                        view = super.onInterceptFocusSearch(focused, direction);
                    } else {
                        view = focused;
                    }
                }
                break;
            case View.FOCUS_RIGHT:
                if (mIsRtl) {
                    if (!isFirstColumn) {
                        targetPosition = currentPosition - 1;
                        view = super.onInterceptFocusSearch(focused, direction);
                    } else {
                        view = focused;
                    }
                }else {
                    // In left-to-right, right moves to position + 1 unless the item is in the last
                    // column or at lastPos; with lastPos 5, position 5 keeps focus.
                    if (!isLastColumn && currentPosition != lastPos) {
                        targetPosition = currentPosition + 1;
                        view = super.onInterceptFocusSearch(focused, direction);
                    } else {
                        view = focused;
                    }
                }
                break;
            default:
                view = super.onInterceptFocusSearch(focused, direction);
        }
        // 超出最后一项时取条目数
        if (targetPosition > lastPos) {
            // With spanCount 2 and lastPos 5, moving down from 5 gives 7, which is stored as 6,
            // one past lastPos.
            targetPosition = mItemCount;
        }
        // 焦点未移动时保持当前位置
        if (targetPosition < 0) {
            targetPosition = currentPosition;
        }
        final int scrollPosition = targetPosition;
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            scrollToPosition(scrollPosition);
        } else {
            if (fragmentHolder != null) {
                LCMediaLivePreviewListFragment fragment = fragmentHolder.fragment;
                if (fragment.channelList != null) {
                    // post defers this scroll until after the focus search has returned; when the
                    // holder or channelList is null, no scroll happens.
                    fragment.channelList.post(() -> fragment.channelList.scrollToPosition(scrollPosition));
                }
            }
        }
        return view;
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning true makes RecyclerView run its pre-layout pass for predictive item
        // animations.
        return true;
    }
}
