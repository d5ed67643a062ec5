/*
 * Base for the GD refresh layouts. Every constructor sets mEnableHeaderTranslationContent after
 * super, so the content moves with the header whichever constructor is used.
 */
package com.lc.lib.ui.smartrefresh.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.lib.ui.smartrefresh.constant.RefreshMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GDRefreshLayout extends SmartRefreshLayout {
	
	public GDRefreshLayout(Context context) {
		super(context);
		mEnableHeaderTranslationContent = true;
	}
	
	public GDRefreshLayout(Context context, AttributeSet attr) {
		super(context, attr);
		mEnableHeaderTranslationContent = true;
	}
	
	public GDRefreshLayout(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
		mEnableHeaderTranslationContent = true;
	}
	
	/**
	 * Returns null here. GDFullRefreshLayout overrides it to return its refreshMode field.
	 */
	public RefreshMode getRefreshMode() {
		return null;
	}
	
	
}
