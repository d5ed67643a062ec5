package refresh2;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh3.RefreshComponent;

import refreshcontent.ContentScrollListener;
import refreshcontent.ContentWrapper;

public final class LoadFinishRunnable implements Runnable {
    public final SmartRefreshLayout layout;

    public LoadFinishRunnable(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    
    /**
     * Nothing happens unless the layout's mState is RefreshState.Loading.
     */
    @Override
    public void run() {
        SmartRefreshLayout refreshLayout = this.layout;
        if (refreshLayout.mState == RefreshState.Loading) {
            RefreshComponent refreshComponent = refreshLayout.mRefreshFooter;
            // Without a footer or content, resetStatus() is called at once and no finish animation runs.
            if (refreshComponent == null || refreshLayout.mRefreshContent == null) {
                refreshLayout.resetStatus();
                return;
            }
            final int finishDelay = refreshComponent.onFinish();
            // Integer.MAX_VALUE from onFinish skips every remaining step.
            if (finishDelay != Integer.MAX_VALUE) {
                if (refreshLayout.mVerticalPermit) {
                    refreshLayout.mTouchSpinner = 0;
                    refreshLayout.mTouchY = refreshLayout.mLastTouchY;
                    refreshLayout.mVerticalPermit = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    // During a vertical drag the touch start is reset, and then a synthetic ACTION_DOWN
                    // stamped with the current time is passed to the content.
                    refreshLayout.superDispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_DOWN, refreshLayout.mLastTouchX, refreshLayout.mTouchY + refreshLayout.mSpinner, 0));
                }
                refreshLayout.notifyStateChanged(RefreshState.LoadFinish);
                ContentWrapper content = refreshLayout.mRefreshContent;
                SmartRefreshLayout.RefreshKernelImpl kernel = refreshLayout.mKernel;
                View contentView = content.contentView;
                ContentScrollListener listener = null;
                // A scroll listener is made only if the content view exists, mEnableScrollContentWhenLoaded is set
                // and the content can still scroll down (direction 1).
                if (contentView != null && kernel.getRefreshLayout().mEnableScrollContentWhenLoaded && contentView.canScrollVertically(1)) {
                    listener = new ContentScrollListener(content, kernel);
                }
                // With mEnableFooterFollowWhenLoadFinished set and a listener, finishing is put off by finishDelay ms and ends with
                // moveSpinner(0, true) and resetStatus(); the steps below are skipped.
                if (refreshLayout.mEnableFooterFollowWhenLoadFinished && listener != null) {
                    final ContentScrollListener scrollListener = listener;
                    refreshLayout.postDelayed(new Runnable() {
                        
                        @Override // java.lang.Runnable
                        public void run() {
                            ValueAnimator animator = ValueAnimator.ofInt(0, 0);
                            // A new, unstarted animator only carries one onAnimationUpdate call.
                            scrollListener.onAnimationUpdate(animator);
                            SmartRefreshLayout outerLayout = LoadFinishRunnable.this.layout;
                            outerLayout.moveSpinner(0, true);
                            outerLayout.resetStatus();
                        }
                    }, finishDelay);
                    return;
                }
                // When mSpinner is 0, resetStatus() is called directly with no animator.
                if (refreshLayout.mSpinner == 0) {
                    refreshLayout.resetStatus();
                    return;
                }
                // animSpinner() may return null; the listener is then not attached.
                ValueAnimator animator = refreshLayout.animSpinner(0, finishDelay);
                if (listener != null && animator != null) {
                    animator.addUpdateListener(listener);
                }
            }
        }
    }
}
