package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import app.tasks2.TaskRunnable;
import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import kotlinx.serialization.h_2;
import refresh3.RefreshComponent;
import refresh3.RefreshHeaderListener;

public class GDFullRefreshLayout extends GDRefreshLayout {
	
	public final RefreshMode refreshMode = RefreshMode.Normal;
	
	public GDFullRefreshLayout(Context context) {
		this(context, null);
	}
	
	public GDFullRefreshLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}
	
	public GDFullRefreshLayout(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		
		h_2.q(63.0F);
	}
	
	@Override
	public RefreshMode getRefreshMode() {
		return refreshMode;
	}
	
	public void setNeedShowAd(boolean isNeedShowAd) {
	}
	
	public static final int INITIAL_VALUE = 0;
	
	@Override
	public final void m(){
		final AnimatorListenerAdapter reboundListener = new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				w0 = System.currentTimeMillis();
				f(RefreshState.Refreshing);
				if (R_2 != null && refreshMode != RefreshMode.Full) {
					postDelayed(new TaskRunnable(1, GDFullRefreshLayout.this), 3000);
				}
				RefreshComponent header = m0;
				if (header != null) {
					header.resetState();
				}

				if (refreshMode == RefreshMode.Full) {
					// Waits out the rest of one second since w0; e.g. 300 ms elapsed gives 700,
					// and over 1000 gives 0.
					int delayTime = Math.max(INITIAL_VALUE, 1000 - (int) (System.currentTimeMillis() - w0));

					postDelayed(new TaskRunnable(1, GDFullRefreshLayout.this), delayTime);
				}
			}
		};

		
		f(RefreshState.RefreshReleased);

		Animator animator = null;
		if (refreshMode == RefreshMode.Full) {
			animator = a(c0, INITIAL_VALUE);
		} else {
			animator = a(h_2.q(63.0F), INITIAL_VALUE);
		}

		RefreshHeaderListener refreshComponent = m0;
		if (refreshComponent != null){
			refreshComponent.onLayoutInitialized(this, c0);
		}

		
		// If the animator is A0, the listener fires when it ends; otherwise it runs at once with
		// null, which it never reads, so the state still reaches Refreshing.
		boolean delayed = false;
		if (animator != null && animator == A0) {
			animator.addListener(reboundListener);
			delayed = true;
		}
		if (!delayed) {
			reboundListener.onAnimationEnd(null);
		}
		
	}
	
	
	
}
