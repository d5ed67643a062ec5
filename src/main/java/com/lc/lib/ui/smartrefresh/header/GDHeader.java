/*
 * Pull-to-refresh header for SmartRefreshLayout built entirely in code: a 63 dp vertical bar with
 * an 11 sp hint line above a 36×20 dp frame-animated image. Each constructor runs initView first,
 * because every other method dereferences titleText and refreshImg. onStateChanged changes the
 * hint and starts or stops the image animation. onFinish drives a 600 ms value animation through
 * HeaderOffsetListener and HeaderHideListener. setPrimaryColors and onKernelAttached share
 * primaryColor and kernel, so a color chosen before attachment is still forwarded.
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
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.lc.lib.ui.pullrefresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.refresh.animation.HeaderHideListener;
import app.refresh.animation.HeaderOffsetListener;


import refresh3.RefreshHeaderListener;

public class GDHeader extends RelativeLayout implements RefreshHeaderListener {
    public GDHeader(Context context) {
        super(context);
        initView(context);
    }
    public GDHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public GDHeader(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Stays null until onKernelAttached, so setPrimaryColors can run earlier and only store the
     * color.
     */
    public SmartRefreshLayout.RefreshKernelImpl kernel;
    public int primaryColor;

    public final SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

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
    public void onKernelAttached(@NonNull SmartRefreshLayout.RefreshKernelImpl kernel) {
        this.kernel = kernel;
        // primaryColor is 0 here unless setPrimaryColors already ran.
        kernel.requestDrawBackgroundForHeader(primaryColor);
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState newState) {
        // States not handled below, such as completion, fall through the switch and change
        // nothing.
        switch (newState) {
            case None: {
                // Casting assumes refreshImg still holds the animation-list from initView; a
                // different drawable throws ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) refreshImg.getDrawable();
                animationDrawable.stop();
            }
            break;
            case PullDownToRefresh: {
                titleText.setText("下拉可以刷新");
                // The image is made visible again here, since it may be hidden before the next
                // pull.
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

        LinearLayout myHearderView = new LinearLayout(context);
        myHearderView.setId(android.R.id.widget_frame);
        // CENTER with BOTTOM pushes the title and image to the bar's lower edge, leaving empty
        // space above them inside the 63 dp.
        myHearderView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        myHearderView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 5 dp gap between the hint text and the image below it.
        titleParams.setMargins(0, 0, 0, ViewUtils.dpToPx(5.0F));
        titleText = new TextView(context);
        titleText.setText("下拉可以刷新");
        titleText.setTextColor(0xffb2b2b2);
        titleText.setTextSize(11);
        myHearderView.addView(titleText, titleParams);
        refreshImg = new ImageView(context);
        // This LayoutParams is RelativeLayout's. LinearLayout converts it when adding, keeping
        // only the 36×20 dp size.
        LayoutParams imageParams = new LayoutParams(ViewUtils.dpToPx(36.0F), ViewUtils.dpToPx(20.0F));
        myHearderView.addView(refreshImg, imageParams);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(63.0F));
        // Unlike the full header, no bottom rule is added, so the bar sits at the top of this
        // layout.
        headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(myHearderView, headerParams);

        // The state switch depends on this drawable being an AnimationDrawable.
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
        // Captured before start so both listeners get the image's bounds at finish time, not
        // values that change during animation.
        int topY = refreshImg.getTop();
        int bottomY = refreshImg.getBottom();
        ValueAnimator animator = ValueAnimator.ofInt(0, refreshImg.getMeasuredHeight());
        animator.setDuration(600);
        // An interpolated fraction of t^6 keeps early values near 0. At half time, about 1.6% of a
        // 40 px height truncates to 0 px.
        AccelerateInterpolator interpolator = new AccelerateInterpolator(3);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new HeaderOffsetListener(this, topY, bottomY));
        animator.addListener(new HeaderHideListener(this, topY, bottomY));
        animator.start();
        // The returned 700 ms exceeds the 600 ms animation by 100 ms.
        return finishDuration;
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            // A BitmapDrawable background is left alone. Then neither primaryColor nor the kernel
            // changes.
            if (!(getBackground() instanceof BitmapDrawable)) {
                setBackgroundColor(primaryColor = colors[0]);
                if (kernel != null) {
                    kernel.requestDrawBackgroundForHeader(primaryColor);
                }
            }
            if (colors.length > 1) {
                titleText.setTextColor(colors[1]);
            } else {
                // With a single color, opaque white gets grey 0xff666666 text and every other
                // value, transparent 0 included, gets white.
                titleText.setTextColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }
}
