/*
 * Pull-to-refresh header for SmartRefreshLayout that layers a full-size MatrixImageView behind a
 * 63 dp hint bar. The bar is inflated from item_full_header and pinned to the bottom. Each
 * constructor runs initView first, since every other method dereferences titleText and refreshImg.
 * onStateChanged swaps the hint text and starts or stops the frame animation on refreshImg.
 * onFinish hands a 600 ms value animation to the FullHeader listeners. setPrimaryColors and
 * onKernelAttached share primaryColor and kernel, so a color set before attachment still reaches
 * the kernel.
 */
package com.lc.lib.ui.smartrefresh.header;

import app.loading.ViewUtils;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lc.lib.ui.pullrefresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.refresh.animation.FullHeaderHideListener;
import app.refresh.animation.FullHeaderOffsetListener;


import refresh3.RefreshHeaderListener;

public class GDFullHeader extends RelativeLayout implements RefreshHeaderListener {
    /**
     * Fills the whole header behind the hint bar. It gets no drawable here, and MatrixImageView
     * fits a drawable only once one is set.
     */
    public MatrixImageView matrixImage;
    public GDFullHeader(Context context) {
        super(context);
        initView(context);
    }
    public GDFullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public GDFullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean supportsHorizontalDrag() {
        return false;
    }

    public TextView titleText;
    public ImageView refreshImg;
    /**
     * Null until onKernelAttached runs, which is why setPrimaryColors checks it before use.
     */
    public SmartRefreshLayout.RefreshKernelImpl kernel;
    public int primaryColor;
    /**
     * Set in initView to 63 dp in pixels, the same height given to the hint bar.
     */
    public int  contentHeight;

    public final SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public int getContentHeight() {
        return contentHeight;
    }

    public ImageView getRefreshImg() {
        return refreshImg;
    }

    @Override
    public void onMoveProgress(float offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void resetState() {
    }

    @Override
    public void onPullProgress(int headerHeight, float progress, int offset, int extendHeight) {
    }

    @Override
    public void onOffsetChanged(int offset) {

    }

    @Override
    public void onKernelAttached(SmartRefreshLayout.RefreshKernelImpl kernel) {
        this.kernel = kernel;
        // Sends whatever primaryColor holds at attach time: 0 if setPrimaryColors has not run,
        // otherwise the last first color it accepted.
        kernel.requestDrawBackgroundForHeader(primaryColor);
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState newState) {
        // States without a case here leave both the text and the animation as they were.
        switch (newState) {
            case None: {

                // The cast relies on refreshImg still holding the animation-list set in initView.
                // Any other drawable would throw ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) refreshImg.getDrawable();
                animationDrawable.stop();
            }
            break;
            case PullDownToRefresh: {
                titleText.setText("下拉可以刷新");
                refreshImg.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) refreshImg.getDrawable();
                animationDrawable.start();

            }
            break;
            case Refreshing:
            case RefreshReleased: {
                titleText.setText("正在刷新数据中…");
            }break;
            case ReleaseToRefresh: {
                titleText.setText("松开立即刷新");
            }break;
            case Loading: {
                titleText.setText("正在加载...");
            }break;
        }
    }

    @Override
    public void onLayoutInitialized(SmartRefreshLayout refreshLayout, int height) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        return spinnerStyle;
    }

    public TextView getTitleText() {
        return titleText;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public void initView(Context context) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float density = dm.density;
        contentHeight = ViewUtils.dpToPx(63.0F);
        matrixImage = new  MatrixImageView(context);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Must be MATRIX, because MatrixImageView.setFrame skips every other scale type and would
        // leave the image unfitted.
        matrixImage.setScaleType(ImageView.ScaleType.MATRIX);// 先设置scaletyle
        this.addView(matrixImage, imageParams);
        
        
        // Inflated without a parent, so the root's XML layout params are dropped. headerParams
        // below supplies the size.
        RelativeLayout myHearderView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_full_header,null);
        // Both ids must exist in item_full_header, since later methods use these fields without
        // null checks.
        titleText = myHearderView.findViewById(R.id.hint_text);
        refreshImg = myHearderView.findViewById(R.id.hint_img);

        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(63.0F));
        headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the 63 dp bar on the bottom edge, so any header height above it shows only the
        // matrix image.
        headerParams.addRule(ALIGN_PARENT_BOTTOM);
        this.addView(myHearderView, headerParams);
        refreshImg.setImageResource(R.drawable.pull_refresh_animlist);
        AnimationDrawable animationDrawable = (AnimationDrawable) refreshImg.getDrawable();

        if (isInEditMode()) {
            refreshImg.setVisibility(View.VISIBLE);
            titleText.setText("正在刷新数据中…");
        }
    }
    public final int finishDuration = 700;

    @Override
    public int onFinish() {
        refreshImg.setVisibility(VISIBLE);
        // Bounds are read once, before the animator starts, so both listeners receive the image's
        // position as laid out at finish time.
        int topY = refreshImg.getTop();
        int bottomY = refreshImg.getBottom();
        ValueAnimator animator = ValueAnimator.ofInt(0, refreshImg.getMeasuredHeight());
        animator.setDuration(600);
        // Factor 3 raises the time fraction to the sixth power, so motion bunches at the end. At
        // 300 of 600 ms the value is about 1.6% of the height: 0 px for a 40 px image.
        AccelerateInterpolator interpolator = new AccelerateInterpolator(3);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new FullHeaderOffsetListener(this, topY, bottomY));
        animator.addListener(new FullHeaderHideListener(this, topY, bottomY));
        animator.start();
        // The 700 returned is 100 ms longer than the animator's 600 ms run.
        return finishDuration;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            // A bitmap background is kept as is, and in that case primaryColor is not updated and
            // the kernel is not told.
            if (!(getBackground() instanceof BitmapDrawable)) {
                setBackgroundColor(primaryColor = colors[0]);
                if (kernel != null) {
                    kernel.requestDrawBackgroundForHeader(primaryColor);
                }
            }
            if (colors.length > 1) {
                titleText.setTextColor(colors[1]);
            } else {
                // With only one color, the text turns grey 0xff666666 on opaque white, and white
                // on anything else, including transparent 0.
                titleText.setTextColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }
}
