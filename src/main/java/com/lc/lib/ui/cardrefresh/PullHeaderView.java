/*
 * Header view group holding two children, a refresh view and a card view, that swaps their
 * vertical order as PullRecycleView reports refresh states. When collapsed, the refresh view sits
 * on top with the card under it; when expanded, the card is on top and the refresh view below.
 * onRefreshStateChanged expands at once. It collapses by animating offset, so both children slide
 * down until they match the collapsed positions, then it sets collapsed and clears offset. Both
 * children must be set before measure and layout.
 */
package com.lc.lib.ui.cardrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class PullHeaderView extends ViewGroup implements PullRecycleView.PullStateListener, PullRecycleView.PullLayoutListener {

    public View refreshView;
    public View cardView;


    public PullHeaderView(Context context) {
        super(context);
    }

    public boolean collapsed = true;
    /**
     * Extra downward shift in pixels, applied only by the expanded layout while the collapse
     * animation runs.
     */
    public int offset = 0;
    /**
     * Non-null only while a collapse animation runs; onAnimationEnd compares against it to tell
     * completion from cancellation.
     */
    private ValueAnimator collapseAnimator;

    @Override
    public final void draw(Canvas canvas) {
        // Fills the whole view with opaque white before the children draw.
        canvas.drawColor(0xffffffff);
        super.draw(canvas);

    }

    public int getCardHight(){
        if (cardView == null){
            return 0;
        }
        return cardView.getHeight();
    }

    public View getCardView(){
        return cardView;
    }

    public int getRefreshHeight(){
        if (refreshView == null){
            return 0;
        }
        return refreshView.getHeight();
    }

    public View getRefreshView(){
        return refreshView;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (cardView == null) return;
        if (refreshView == null) return;
        // Size is the wider child by the sum of both heights, the same in both states, so only
        // onLayout differs between them.
        if (collapsed){
            measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
            measureChild(cardView, widthMeasureSpec, heightMeasureSpec);
            int refreshW = refreshView.getMeasuredWidth();
            int cardW = cardView.getMeasuredWidth();
            int w = Math.max(refreshW,cardW);
            int h = refreshView.getMeasuredHeight();
            setMeasuredDimension(w, h + cardView.getMeasuredHeight());
        }else{
            measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
            measureChild(cardView, widthMeasureSpec, heightMeasureSpec);
            int refreshW = refreshView.getMeasuredWidth();
            int cardW = cardView.getMeasuredWidth();
            int w = Math.max(refreshW,cardW);
            int h = refreshView.getMeasuredHeight();
            setMeasuredDimension(w, h + cardView.getMeasuredHeight());
        }
    }

    @Override
    public final void onRefreshStateChanged(int i) {
        if (collapseAnimator != null) {
            // A repeated value of 2 while collapsing is ignored; any other value cancels the
            // animation and leaves the header expanded.
            if (i == 2) {
                return;
            }
            ValueAnimator running = collapseAnimator;
            // The field is cleared before cancel because cancel fires onAnimationEnd, which then
            // sees a different animator and returns without collapsing.
            collapseAnimator = null;
            running.cancel();
            setCardAlpha(1f);
            offset = 0;
            requestLayout();
            return;
        }
        // A value of 2 collapses an expanded header and any other value expands a collapsed one;
        // requests that match the current state return early.
        if (( i == 2) == collapsed){
            return;
        }
        setCardAlpha(1f);
        if (collapsed){
            collapsed = false;
            requestLayout();
        }else{
            // In the expanded layout with offset 0 this distance is the refresh height. With
            // refreshH 100 and cardH 300, the card bottom is 300 and the refresh bottom 400, so
            // offset runs from 0 to 100.
            ValueAnimator animator = ValueAnimator.ofInt(0, refreshView.getBottom()-cardView.getBottom());
            collapseAnimator = animator;
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int offset = (int) animation.getAnimatedValue();
                    PullHeaderView.this.offset = offset;
                    requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (collapseAnimator != animation) {
                        return;
                    }
                    // At the end the card spans 100..400, exactly where the collapsed layout puts
                    // it, so switching collapsed causes no jump.
                    collapseAnimator = null;
                    PullHeaderView.this.offset = 0;
                    collapsed = true;
                    requestLayout();
                }
            });
            animator.start();
        }
    }

    public void setCardAlpha(float alpha) {
        if (cardView != null) {
            cardView.setAlpha(alpha);
        }
    }

    @Override
    public final void onStateChanged(PullRecycleView.State state) {

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (cardView == null || refreshView == null){
            return;
        }
        if (collapsed){
            int carH = cardView.getMeasuredHeight();
            int carW = cardView.getMeasuredWidth();
            int refreshH = refreshView.getMeasuredHeight();
            int refreshW = refreshView.getMeasuredWidth();
            refreshView.layout(0, 0, refreshW, refreshH);
            cardView.layout(0, refreshH , carW, carH +refreshH);
        }else {
            int carW = cardView.getMeasuredWidth();
            int carH = cardView.getMeasuredHeight();
            int refreshW = refreshView.getMeasuredWidth();
            int refreshH = refreshView.getMeasuredHeight();

            // Measured height equals cardH plus refreshH, so t1 reduces to offset: the card spans
            // offset..offset+cardH and the refresh view follows directly below.
            int t1 = getMeasuredHeight() - carH - refreshH+offset;
            int b1 = t1 +carH;
            cardView.layout(0, t1, carW, b1);
            refreshView.layout(0, b1, refreshW, b1 +refreshH);
        }
    }

    public void setCardView(int resId) {
        // Inflating against this parent without attaching gives the view layout params from its
        // XML root, so the null check in setCardView(View) matters for views built in code.
        View view = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setCardView(view);
    }

    public void setRefreshView(int resId) {
        View view = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setRefreshView(view);
    }

    public void setCardView(View view) {
        cardView = view;
        LayoutParams layoutParams = cardView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        cardView.setLayoutParams(layoutParams);
        addView(cardView);
    }

    public void setRefreshView(View view) {
        refreshView = view;
        LayoutParams layoutParams = refreshView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        refreshView.setLayoutParams(layoutParams);
        addView(refreshView);
    }
}
