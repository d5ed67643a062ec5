/*
 * Drives a refresh through RefreshReleased and then Refreshing. setStateRefreshing animates the
 * spinner down to zero and tells the header its height. When the rebound animation ends, or at
 * once if no rebound runs, it stamps mLastOpenTime, notifies Refreshing, resets the header and
 * posts a TaskRunnable with code 1 on this layout. The refreshMode field picks the spinner's start
 * height and how long that post is delayed.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout;

import app.loading.ViewUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import app.tasks2.TaskRunnable;
import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh3.RefreshComponent;
import refresh3.RefreshHeaderListener;

public class GDFullRefreshLayout extends GDRefreshLayout {
	
	/**
	 * getRefreshMode returns this value. With Normal, setStateRefreshing starts the spinner at 63
	 * dp and posts the TaskRunnable after a fixed 3000 ms.
	 */
	public final RefreshMode refreshMode = RefreshMode.Normal;
	
	public GDFullRefreshLayout(Context context) {
		this(context, null);
	}
	
	public GDFullRefreshLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}
	
	public GDFullRefreshLayout(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		
		ViewUtils.dpToPx(63.0F);
	}
	
	@Override
	public RefreshMode getRefreshMode() {
		return refreshMode;
	}
	
	public void setNeedShowAd(boolean isNeedShowAd) {
	}
	
	public static final int INITIAL_VALUE = 0;
	
	@Override
	public final void setStateRefreshing(){
		final AnimatorListenerAdapter reboundListener = new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				mLastOpenTime = System.currentTimeMillis();
				notifyStateChanged(RefreshState.Refreshing);
				// Posts only when a refresh listener is set. Full mode skips this and posts with
				// its own shorter delay further down.
				if (mRefreshListener != null && refreshMode != RefreshMode.Full) {
					postDelayed(new TaskRunnable(1, GDFullRefreshLayout.this), 3000);
				}
				RefreshComponent header = mRefreshHeader;
				if (header != null) {
					header.resetState();
				}

				if (refreshMode == RefreshMode.Full) {
					// Waits out the rest of one second since mLastOpenTime; e.g. 300 ms elapsed gives 700,
					// and over 1000 gives 0.
					int delayTime = Math.max(INITIAL_VALUE, 1000 - (int) (System.currentTimeMillis() - mLastOpenTime));

					postDelayed(new TaskRunnable(1, GDFullRefreshLayout.this), delayTime);
				}
			}
		};

		
		// RefreshReleased is announced before the animation starts, so Refreshing always comes
		// after it, whether the listener runs now or later.
		notifyStateChanged(RefreshState.RefreshReleased);

		Animator animator = null;
		if (refreshMode == RefreshMode.Full) {
			animator = animSpinner(mHeaderHeight, INITIAL_VALUE);
		} else {
			// Outside Full mode, the spinner starts from a fixed 63 dp instead of the measured
			// header height.
			animator = animSpinner(ViewUtils.dpToPx(63.0F), INITIAL_VALUE);
		}

		RefreshHeaderListener refreshComponent = mRefreshHeader;
		if (refreshComponent != null){
			refreshComponent.onLayoutInitialized(this, mHeaderHeight);
		}

		
		// If the animator is reboundAnimator, the listener fires when it ends; otherwise it runs at once with
		// null, which it never reads, so the state still reaches Refreshing.
		boolean delayed = false;
		if (animator != null && animator == reboundAnimator) {
			animator.addListener(reboundListener);
			delayed = true;
		}
		if (!delayed) {
			reboundListener.onAnimationEnd(null);
		}
		
	}
	
	
	
}
