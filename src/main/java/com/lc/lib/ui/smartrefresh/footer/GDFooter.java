/*
 * Builds its arrow, spinner and hint views in code, then drives them from the refresh state that
 * onStateChanged receives. Pull states reset the text and arrow, and the release state turns the
 * arrow. Loading states call startAnimation, which keeps one reusable rotation animator in
 * spinAnimator. stopAnimation cancels that animator and hides the spinner; it runs on None and
 * PullUpToLoad, in onFinish and in resetState. setPrimaryColors recolours the background and text,
 * and the kernel passed to onKernelAttached is only stored.
 */
package com.lc.lib.ui.smartrefresh.footer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import refresh3.HeaderAnimator;

/**
 * Load-more footer of the GD refresh layouts: an arrow that points up while pulling and flips when
 * releasing will load, a spinning icon while loading, and a hint text.
 */
public class GDFooter extends LinearLayout implements HeaderAnimator {
    public final ImageView arrowImg;
    public final ImageView spinnerImg;
    public final TextView titleText;
    public SmartRefreshLayout.RefreshKernelImpl kernel;
    private ObjectAnimator spinAnimator;

    public GDFooter(Context context) {
        this(context, null);
    }

    public GDFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 14dp is converted to pixels for the screen density, e.g. 28 px at density 2. It becomes
        // the top and bottom padding, and half of it becomes the gap before the text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        arrowImg = new ImageView(context);
        arrowImg.setImageResource(android.R.drawable.arrow_up_float);
        spinnerImg = new ImageView(context);
        spinnerImg.setImageResource(android.R.drawable.ic_popup_sync);
        // The spinner starts hidden. Only startAnimation shows it, and stopAnimation hides it
        // again.
        spinnerImg.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setTextColor(0xff999999);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleText.setText("Pull up to load more");
        addView(arrowImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(spinnerImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This is integer division: 28 px gives a 14 px margin, and 21 px would give 10.
        textParams.leftMargin = pad / 2;
        addView(titleText, textParams);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // The colours are positional: the first is the background and the second the text. Any
        // further colours are ignored, and an empty call changes nothing.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onOffsetChanged(int offset) {
    }

    @Override
    public void onKernelAttached(SmartRefreshLayout.RefreshKernelImpl kernel) {
        // Stored as a public field; nothing in this class reads it.
        this.kernel = kernel;
    }

    @Override
    public void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleText.setText("Pull up to load more");
                // The arrow must be made visible again because startAnimation hid it during
                // loading.
                arrowImg.setVisibility(VISIBLE);
                arrowImg.animate().rotation(0);
                // This ensures that a load which goes back to None or PullUpToLoad leaves no
                // spinner turning.
                stopAnimation();
                break;
            case ReleaseToLoad:
                titleText.setText("Release to load");
                // Only the rotation changes here. Visibility is left as the earlier pull state set
                // it.
                arrowImg.animate().rotation(180);
                break;
            case LoadReleased:
            // Both states may arrive in turn. startAnimation copes because it reuses the animator
            // and starts it only when it is not already running.
            case Loading:
                titleText.setText("Loading...");
                startAnimation();
                break;
            // Other states leave the text, arrow and spinner as they are.
            default:
                break;
        }
    }

    /** Hides the arrow and spins the loading icon. */
    @Override
    public void startAnimation() {
        arrowImg.setVisibility(GONE);
        spinnerImg.setVisibility(VISIBLE);
        // The animator is created on first use and kept. It makes one full turn per 800 ms and
        // repeats until cancelled.
        if (spinAnimator == null) {
            spinAnimator = ObjectAnimator.ofFloat(spinnerImg, View.ROTATION, 0f, 360f);
            spinAnimator.setDuration(800);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());
        }
        // Without this guard, a second loading state would restart the spin from 0 degrees and the
        // icon would jump.
        if (!spinAnimator.isRunning()) {
            spinAnimator.start();
        }
    }

    private void stopAnimation() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        spinnerImg.setVisibility(GONE);
    }

    /** The loading has ended: the hint says so for 300 ms before the footer slides away. */
    @Override
    public int onFinish() {
        stopAnimation();
        // The arrow stays hidden here; it is shown again only by resetState or by a None or
        // PullUpToLoad state.
        titleText.setText("Loaded");
        return 300;
    }

    @Override
    public boolean supportsHorizontalDrag() {
        return false;
    }

    @Override
    public void resetState() {
        stopAnimation();
        arrowImg.setVisibility(VISIBLE);
        // setRotation applies at once, unlike the animated rotation in onStateChanged, so the
        // arrow is upright immediately.
        arrowImg.setRotation(0);
    }
}
