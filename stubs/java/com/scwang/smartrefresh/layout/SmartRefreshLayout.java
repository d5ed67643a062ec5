// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which no registry here serves.
// A layout around one content view (a list): pulled down at the top of its content it slides its
// header in, and once released past the header's height it refreshes (header in the Refreshing state,
// OnRefreshListener called) until finishRefresh(); pulled up at the bottom with load-more on it does
// the same with its footer and OnLoadMoreListener until finishLoadMore(). Headers and footers are the
// project's refresh3 components; the defaults come from the static creators.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import refresh2.LoadFinishRunnable;
import refresh3.HeaderAnimator;
import refresh3.RefreshFooterFactory;
import refresh3.RefreshHeaderFactory;
import refresh3.RefreshHeaderListener;
import refreshcontent.ContentWrapper;

/**
 * This stub has no nested-scrolling support, unlike the library, which also takes pulls from
 * nested scrolling children.
 */
public class SmartRefreshLayout extends ViewGroup {
    private static RefreshFooterFactory sHeaderCreator;
    private static RefreshHeaderFactory sFooterCreator;

    public RefreshState mState = RefreshState.None;
    public RefreshHeaderListener mRefreshHeader;
    public HeaderAnimator mRefreshFooter;
    public ContentWrapper mRefreshContent;
    public final RefreshKernelImpl mKernel = new RefreshKernelImpl();
    public OnRefreshListener mRefreshListener;
    public OnLoadMoreListener mLoadMoreListener;

    /** How far the content is pulled: > 0 down (header shows), < 0 up (footer shows). */
    public int mSpinner;
    public int mHeaderHeight;
    public int mFooterHeight;
    public long mLastOpenTime;

    public boolean mEnableRefresh = true;
    public boolean mEnableLoadMore = false;
    public boolean mEnablePureScrollMode = false;
    /** The content moves down with the header (else the header slides over the content). */
    public boolean mEnableHeaderTranslationContent = true;
    /** After loading more, the content scrolls up as the footer slides away. */
    public boolean mEnableScrollContentWhenLoaded = true;
    /** When loading ends while the content can still scroll, the footer follows the content out. */
    public boolean mEnableFooterFollowWhenLoadFinished = false;

    /** Touch: where the gesture started and last was, the spinner at its start, and whether it is a vertical drag. */
    public float mTouchX;
    public float mTouchY;
    public float mLastTouchX;
    public float mLastTouchY;
    public int mTouchSpinner;
    public boolean mVerticalPermit;
    private final int mTouchSlop;

    public ValueAnimator reboundAnimator;
    public final ValueAnimator.AnimatorUpdateListener reboundUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            moveSpinner((Integer) animation.getAnimatedValue(), false);
        }
    };
    public final Animator.AnimatorListener reboundAnimatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == reboundAnimator) {
                reboundAnimator = null;
            }
            if (mSpinner == 0 && mState != RefreshState.None && mState != RefreshState.Refreshing
                    && mState != RefreshState.Loading && mState != RefreshState.RefreshReleased
                    && mState != RefreshState.LoadReleased) {
                notifyStateChanged(RefreshState.None);
            }
        }
    };

    private int mHeaderBackgroundColor;
    private final Paint mPaint = new Paint();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header every layout made afterwards gets, unless one is set on it. */
    public static void setDefaultRefreshHeaderCreater(@NonNull RefreshFooterFactory creator) {
        sHeaderCreator = creator;
    }

    /** The footer every layout made afterwards gets, unless one is set on it. */
    public static void setDefaultRefreshFooterCreater(@NonNull RefreshHeaderFactory creator) {
        sFooterCreator = creator;
    }

    // ---- set-up

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    private void setUpChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeaderListener) {
                setRefreshHeader((RefreshHeaderListener) child);
            } else if (mRefreshFooter == null && child instanceof HeaderAnimator) {
                setRefreshFooter((HeaderAnimator) child);
            } else if (mRefreshContent == null && !isComponent(child)) {
                mRefreshContent = new ContentWrapper(child);
            }
        }
        // With no creator set, this stub leaves the layout without a header or footer, whereas the
        // library falls back to built-in ones.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.create(getContext()));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.create(getContext()));
        }
    }

    private boolean isComponent(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeaderListener header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.onKernelAttached(mKernel);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull HeaderAnimator footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.onKernelAttached(mKernel);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Pure scroll mode: the content bounces when pulled, but never refreshes or loads. */
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    // ---- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding and child margins are ignored here, whereas the library lays children out with
        // its own margin-aware layout params.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec = isComponent(child) && lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), childHeightSpec);
        }
        if (mRefreshHeader != null) {
            mHeaderHeight = mRefreshHeader.getView().getMeasuredHeight();
        }
        if (mRefreshFooter != null) {
            mFooterHeight = mRefreshFooter.getView().getMeasuredHeight();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mRefreshContent != null) {
            height = mRefreshContent.contentView.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mRefreshContent != null) {
            View content = mRefreshContent.contentView;
            // No spinner style of the header is consulted here; only
            // mEnableHeaderTranslationContent decides whether the content moves. The library also
            // places the header by its style, such as translating it, keeping it fixed behind the
            // content or scaling it.
            int top = mEnableHeaderTranslationContent || mSpinner < 0 ? mSpinner : 0;
            content.layout(0, top, content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int top = mSpinner - mHeaderHeight;
            header.layout(0, top, width, top + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int top = height + mSpinner;
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, 0, getWidth(), mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ---- spinner and states

    /** Changes the state and tells the header and footer. */
    public void notifyStateChanged(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, state);
        }
    }

    /** Back to the resting state: None once the content is in place, else slides it back. */
    public void resetStatus() {
        if (mState != RefreshState.None && mSpinner == 0) {
            notifyStateChanged(RefreshState.None);
        }
        if (mSpinner != 0) {
            animSpinner(0, 0);
        }
    }

    /** Moves the content, header and footer to this pull distance. */
    public void moveSpinner(int spinner, boolean isDragging) {
        if (mSpinner == spinner) {
            return;
        }
        mSpinner = spinner;
        if (isDragging && !mEnablePureScrollMode) {
            if (spinner > 0 && mEnableRefresh && (mState == RefreshState.None
                    || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh)) {
                notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0 && mEnableLoadMore && (mState == RefreshState.None
                    || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad)) {
                notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        if (spinner >= 0 && mRefreshHeader != null) {
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            mRefreshHeader.onOffsetChanged(spinner);
            if (isDragging) {
                mRefreshHeader.onPullProgress(mHeaderHeight, percent, spinner, getHeight());
            } else {
                mRefreshHeader.onMoveProgress(percent, spinner, mHeaderHeight);
            }
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            mRefreshFooter.onOffsetChanged(-spinner);
        }
        requestLayout();
        invalidate();
    }

    /** Slides the spinner to endSpinner after startDelay ms; null when it is there already. */
    public ValueAnimator animSpinner(int endSpinner, int startDelay) {
        if (mSpinner == endSpinner) {
            return null;
        }
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        reboundAnimator.setDuration(300);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.setStartDelay(startDelay);
        reboundAnimator.addUpdateListener(reboundUpdateListener);
        reboundAnimator.addListener(reboundAnimatorEndListener);
        reboundAnimator.start();
        return reboundAnimator;
    }

    /** Released past the header: slides it fully in, then refreshes and calls the refresh listener. */
    public void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onLayoutInitialized(this, mHeaderHeight);
        }
        Animator animator = animSpinner(mHeaderHeight, 0);
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastOpenTime = System.currentTimeMillis();
                notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        };
        if (animator != null) {
            animator.addListener(listener);
        } else {
            listener.onAnimationEnd(null);
        }
    }

    /** Released past the footer: slides it fully in, then loads and calls the load-more listener. */
    public void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        Animator animator = animSpinner(-mFooterHeight, 0);
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastOpenTime = System.currentTimeMillis();
                notifyStateChanged(RefreshState.Loading);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        };
        if (animator != null) {
            animator.addListener(listener);
        } else {
            listener.onAnimationEnd(null);
        }
    }

    /** Refreshes as if pulled: header in, refresh listener called. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mEnablePureScrollMode) {
            return false;
        }
        setStateRefreshing();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(Math.max(0, 300 - (int) (System.currentTimeMillis() - mLastOpenTime)));
    }

    /** After delayed ms: the header's finish step, then the header slides out. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                if (mRefreshHeader == null) {
                    resetStatus();
                    return;
                }
                int finishDelay = mRefreshHeader.onFinish();
                notifyStateChanged(RefreshState.RefreshFinish);
                if (finishDelay < Integer.MAX_VALUE) {
                    if (mSpinner == 0) {
                        resetStatus();
                    } else {
                        animSpinner(0, finishDelay);
                    }
                }
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(Math.max(0, 300 - (int) (System.currentTimeMillis() - mLastOpenTime)));
    }

    /** After delayed ms: the footer's finish step, then the footer slides out. */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new LoadFinishRunnable(this), delayed);
        return this;
    }

    /** Hands the event to the content, bypassing this layout's own drag handling. */
    public boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    // ---- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = mLastTouchX = ev.getX();
                mTouchY = mLastTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mVerticalPermit = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return false;
        }
    }

    /** A vertical move past the touch slop where the content can't scroll further starts the drag. */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        float dx = ev.getX() - mTouchX;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && canStartDrag(dy)) {
            mVerticalPermit = true;
            mTouchY = ev.getY();
            return true;
        }
        return false;
    }

    private boolean canStartDrag(float dy) {
        if (mRefreshContent == null || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        if (dy > 0) {
            return (mEnableRefresh || mEnablePureScrollMode) && !mRefreshContent.canScroll(-1);
        }
        // Loading starts here only when the footer is pulled past its height, unlike the library,
        // which by default also loads more when the content is scrolled or flung to its end.
        return (mEnableLoadMore || mEnablePureScrollMode) && !mRefreshContent.canScroll(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = mLastTouchX = event.getX();
                mTouchY = mLastTouchY = event.getY();
                mTouchSpinner = mSpinner;
                mVerticalPermit = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                if (!mVerticalPermit && !startDragIfPulled(event)) {
                    return true;
                }
                // Unlike the library, which damps the pull more and more the farther it goes, this
                // stub halves the finger's travel and clamps it at three times the taller of
                // header and footer. With a 60 px header and no footer, a 500 px drag gives 250
                // px, which is cut to 180.
                float pulled = mTouchSpinner + (event.getY() - mTouchY) / 2f;
                int limit = 3 * Math.max(mHeaderHeight, mFooterHeight == 0 ? mHeaderHeight : mFooterHeight);
                if (limit > 0) {
                    pulled = Math.max(-limit, Math.min(limit, pulled));
                }
                if ((pulled > 0 && !mEnableRefresh && !mEnablePureScrollMode)
                        || (pulled < 0 && !mEnableLoadMore && !mEnablePureScrollMode)) {
                    pulled = 0;
                }
                moveSpinner((int) pulled, true);
                return true;
            // Only a drag moves the spinner here, and a fling that reaches the content's end does
            // not bounce it as the library does by default.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVerticalPermit = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    setStateRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    setStateLoading();
                } else if (mState == RefreshState.PullDownToRefresh) {
                    notifyStateChanged(RefreshState.PullDownCanceled);
                    animSpinner(0, 0);
                } else if (mState == RefreshState.PullUpToLoad) {
                    notifyStateChanged(RefreshState.PullUpCanceled);
                    animSpinner(0, 0);
                } else {
                    animSpinner(0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** What headers and footers may ask of the layout. */
    public class RefreshKernelImpl {
        @NonNull
        public SmartRefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        /** The colour painted behind the header while it shows (0: none). */
        public RefreshKernelImpl requestDrawBackgroundForHeader(int backgroundColor) {
            mHeaderBackgroundColor = backgroundColor;
            invalidate();
            return this;
        }

        public RefreshKernelImpl moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        public RefreshKernelImpl setState(@NonNull RefreshState state) {
            notifyStateChanged(state);
            return this;
        }
    }
}
