package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every constructor calls i(true) after super, so the setting holds whichever constructor creates
 * the view.
 */
public class GDFlexibleLayout extends SmartRefreshLayout {

	public GDFlexibleLayout(Context context) {
		super(context);
		i(true);
	}
	
	public GDFlexibleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		i(true);
	}
	
	public GDFlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		i(true);
	}
}
