/*
 * Moves D-pad focus across a grid RecyclerView by working out the next adapter position from the
 * span count instead of using the default focus search. onInterceptFocusSearch records the focused
 * position and steps one column or row. It then returns the target view, keeps focus while the
 * list scrolls, or waits for layout when the target is not yet laid out. A target picked
 * mid-scroll goes into pendingPosition, and scrollToPending replays it once the list goes idle. A
 * trailing footer is left out of every count.
 */
package com.tellaza.pad.home.views;

import app.lifecycle.TaskDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.pad.home.HomeDispatchRunnable;
import com.tellaza.pad.home.HomeItemLongClickListener;

import pad.home.focus.HomeLayoutChangeListener;

import java.lang.reflect.Field;

public class HomeGridLayoutManager extends GridLayoutManager {

    /**
     * Only tested for null: when set, up and down moves also post a HomeDispatchRunnable for the
     * target.
     */
    public HomeItemLongClickListener listener;
    /**
     * True while the scroll state is not idle; kept current by onScrollStateChanged.
     */
    public boolean scrolling;
    /**
     * Target requested during a scroll, or NO_POSITION; consumed by scrollToPending.
     */
    public int pendingPosition;
    /**
     * Adapter position of the last focused item, or NO_POSITION when it is invalid or unreadable.
     */
    public int focusedPosition;

    /**
     * 控制焦点锁定，往下转移时，焦点不消失
     */
    public boolean lockFocus;

    public HomeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        scrolling = false;
        pendingPosition = RecyclerView.NO_POSITION;
        focusedPosition = RecyclerView.NO_POSITION;
        lockFocus = false;
    }

    public HomeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrolling = false;
        pendingPosition = RecyclerView.NO_POSITION;
        focusedPosition = RecyclerView.NO_POSITION;
        lockFocus = false;
    }

    /**
     * Reads LayoutManager's private mRecyclerView by reflection on every call; gives null if the
     * lookup fails or nothing is attached, and callers then return early or fall back.
     */
    public final RecyclerView getRecyclerView() {
        try {
            Field mRecyclerViewField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            return (RecyclerView) mRecyclerViewField.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Valid targets run from 0 to the item count less any footer: with 10 items and a footer, 0 to
     * 8. An in-range target goes to a TaskDispatcher posted on the RecyclerView, and any other
     * target is cleared.
     */
    public final void scrollToPending() {
        RecyclerView recyclerView = getRecyclerView();
        if (null == recyclerView) {
            return;
        }

        int existing = getItemCount();
        if (hasFooter()) {
            --existing;
        }
        if (pendingPosition >= 0 && pendingPosition < existing) {
            recyclerView.post(new TaskDispatcher(12,this));
        }else{
            pendingPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Treats the last adapter item as a footer when its view type is 1 or 2; a missing
     * RecyclerView, missing adapter or empty adapter gives false.
     */
    public final boolean hasFooter() {
        boolean hasFooter = false;
        RecyclerView recyclerView = getRecyclerView();
        if (null != recyclerView) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (null != adapter) {
                if (adapter.getItemCount() != 0) {
                    int itemViewType = adapter.getItemViewType(adapter.getItemCount() - 1);
                    if ((itemViewType == 2) || (itemViewType == 1)) {
                        hasFooter = true;
                    }
                }
            }
        }
        return hasFooter;
    }

    /**
     * Turns off predictive item animations, so RecyclerView skips their pre-layout pass.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        boolean oldState = scrolling;
        scrolling = state != RecyclerView.SCROLL_STATE_IDLE;
        // Only the change from scrolling to idle replays a pending target.
        if (oldState && !scrolling) {
            if (RecyclerView.NO_POSITION != pendingPosition){
                scrollToPending();
            }
        }
    }

    @Override
    public final View onInterceptFocusSearch(@NonNull View focused, int direction) {
        /*
          焦点锁定时，向下转移保持当前焦点
         */
        if (lockFocus) {
            if (direction == View.FOCUS_DOWN) {
                return focused;
            }
        }

        try {
            int lastFocused = getPosition(focused);   // may throw exception
            int existing = getItemCount();
            if (hasFooter()) {
                --existing;
            }
            //过滤无效值
            if (lastFocused < 0 || lastFocused >= existing) {
                lastFocused = RecyclerView.NO_POSITION;
            }
            focusedPosition = lastFocused;
        }
        catch (Exception ignored) {
            ignored.printStackTrace();
            // On any failure the position stays NO_POSITION, so no move is computed and the
            // default search decides.
            focusedPosition = RecyclerView.NO_POSITION;
        }
        // count leaves out the footer, so focus never steps onto it; if only a footer or nothing
        // remains, the default search runs.
        int count = getItemCount();
        if (hasFooter()) {
            --count;
        }
        if (0 == count) {
            return super.onInterceptFocusSearch(focused, direction);
        }

        //每行的列数
        int spanCount = getSpanCount();

        int nextFocused = focusedPosition;

        //是否为从右到左的布局
        Context context = focused.getContext();
        boolean isArabic = context != null
                && TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale)
                == ViewCompat.LAYOUT_DIRECTION_RTL;

        //焦点锁定且向下转移
        boolean isReachEnd = this.lockFocus && direction == View.FOCUS_DOWN;

        // With spanCount 4 and count 10, from 5: LEFT gives 4, RIGHT gives 6, UP gives 1, DOWN
        // gives 9. From 7, DOWN would give 11, which is past the end, so it stays at 7. In
        // right-to-left layouts LEFT and RIGHT swap.
        if (focusedPosition != RecyclerView.NO_POSITION) {
            switch (direction) {
                case View.FOCUS_LEFT:
                    if (isReachEnd) {
                        nextFocused = focusedPosition;
                    } else {
                        if (isArabic) {
                            nextFocused = focusedPosition % spanCount != spanCount - 1 ? focusedPosition + 1 : focusedPosition;
                        } else {
                            nextFocused = focusedPosition % spanCount != 0 ? focusedPosition - 1 : focusedPosition;
                        }
                    }
                    break;
                case View.FOCUS_RIGHT:
                    if (isReachEnd) {
                        nextFocused = focusedPosition;
                    } else {
                        if(isArabic){
                            nextFocused = focusedPosition % spanCount != 0 ? focusedPosition - 1 : focusedPosition;
                        }else {
                            nextFocused = focusedPosition % spanCount != spanCount - 1 ? focusedPosition + 1 : focusedPosition;
                        }
                    }
                    break;
                case View.FOCUS_UP:
                    nextFocused = focusedPosition - spanCount;
                    if (nextFocused < 0) {
                        nextFocused = focusedPosition;
                    }
                    break;
                case View.FOCUS_DOWN:

                    nextFocused = focusedPosition + spanCount;
                    if (nextFocused >= count) {
                        nextFocused = focusedPosition;
                    }
                    break;
                default:
                    break;
            }
        }

        // A target equal to the current position, such as LEFT in the first column, falls through
        // to the default search at the end.
        if (nextFocused >= 0 && nextFocused < count) {

            if (nextFocused != focusedPosition) {
                // Mid-scroll the target is only recorded and focus stays put, until
                // onScrollStateChanged replays it.
                if (scrolling) {
                    pendingPosition = nextFocused;
                    return focused;
                }

                View nextView;
                //如果当前处于锁定到达底部 且操作为向下
                if (isReachEnd) {
                    //仅防止焦点消失
                    nextView = focused;
                } else {
                    RecyclerView recyclerView = getRecyclerView();
                    if (null == recyclerView) {
                        return super.onInterceptFocusSearch(focused, direction);
                    }
                    //左右方向直接滚动到目标位置；上下方向交给监听处理
                    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                        recyclerView.scrollToPosition(nextFocused);
                    } else {
                        if (null != listener) {
                            recyclerView.post(new HomeDispatchRunnable(this, nextFocused, 3));
                        }
                    }

                    nextView = findViewByPosition(nextFocused);
                    // focusedPosition advances only once the target view exists; otherwise it
                    // keeps its old value.
                    if (null != nextView) {
                        focusedPosition = nextFocused;
                    } else {
                        //滚到当前可见
                        scrollToPosition(nextFocused);
                        //目标视图尚未布局，布局完成后再处理焦点，当前保持原焦点
                        recyclerView.addOnLayoutChangeListener(new HomeLayoutChangeListener(this, nextFocused, recyclerView));
                        nextView = focused;
                    }
                }

                return nextView;

            }
        }

        return super.onInterceptFocusSearch(focused, direction);
    }

}
