package refresh2;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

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
     * Nothing happens unless the layout's t0 is RefreshState.Loading.
     */
    @Override
    public void run() {
        SmartRefreshLayout refreshLayout = this.layout;
        if (refreshLayout.t0 == RefreshState.Loading) {
            RefreshComponent refreshComponent = refreshLayout.n0;
            // Without n0 or o0, h() is called at once and no finish animation runs.
            if (refreshComponent == null || refreshLayout.o0 == null) {
                refreshLayout.h();
                return;
            }
            final int finishDelay = refreshComponent.onFinish();
            // Integer.MAX_VALUE from onFinish skips every remaining step.
            if (finishDelay != Integer.MAX_VALUE) {
                if (refreshLayout.o) {
                    refreshLayout.g = 0;
                    refreshLayout.k = refreshLayout.m;
                    refreshLayout.o = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    // When o is set, g, k and o are reset, and then a synthetic ACTION_DOWN
                    // (action 0) stamped with the current time is passed to n().
                    refreshLayout.n(MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, refreshLayout.l, refreshLayout.k + refreshLayout.e, 0));
                }
                refreshLayout.f(RefreshState.LoadFinish);
                ContentWrapper content = refreshLayout.o0;
                SmartRefreshLayout.i_2 kernel = refreshLayout.r0;
                View contentView = content.contentView;
                ContentScrollListener listener = null;
                // A scroll listener is made only if the content view exists, the kernel's L is set
                // and the content can still scroll down (direction 1).
                if (contentView != null && kernel.this$0.L && contentView.canScrollVertically(1)) {
                    View nestView = content.contentView;
                    if (nestView instanceof AbsListView) {
                        boolean isListView = nestView instanceof ListView;
                    }
                    listener = new ContentScrollListener(content, kernel);
                }
                // With J set and a listener, finishing is put off by finishDelay ms and ends with
                // d(0, true) and h(); the steps below are skipped.
                if (refreshLayout.J && listener != null) {
                    final ContentScrollListener scrollListener = listener;
                    refreshLayout.postDelayed(new Runnable() {
                        
                        @Override // java.lang.Runnable
                        public void run() {
                            ValueAnimator animator = ValueAnimator.ofInt(0, 0);
                            // A new, unstarted animator only carries one onAnimationUpdate call.
                            scrollListener.onAnimationUpdate(animator);
                            SmartRefreshLayout outerLayout = LoadFinishRunnable.this.layout;
                            outerLayout.d(0, true);
                            outerLayout.h();
                        }
                    }, finishDelay);
                    return;
                }
                // When e is 0, h() is called directly with no animator.
                if (refreshLayout.e == 0) {
                    refreshLayout.h();
                    return;
                }
                // a() may return null; the listener is then not attached.
                ValueAnimator m = refreshLayout.a(0, finishDelay);
                if (listener != null && m != null) {
                    m.addUpdateListener(listener);
                }
            }
        }
    }
}
