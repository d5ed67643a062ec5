package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every constructor calls setEnablePureScrollMode(true) after super, so the setting holds whichever constructor creates
 * the view.
 */
public class GDFlexibleLayout extends SmartRefreshLayout {

	public GDFlexibleLayout(Context context) {
		super(context);
		setEnablePureScrollMode(true);
	}
	
	public GDFlexibleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEnablePureScrollMode(true);
	}
	
	public GDFlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setEnablePureScrollMode(true);
	}
}
