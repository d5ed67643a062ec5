package com.tellaza.pad.home.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.lc.lib.R;

import java.lang.reflect.Field;

public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
        applyDefaultTabSize();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultTabSize();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultTabSize();

    }

    public final void applyDefaultTabSize() {
        // getDimension returns pixels as a float, and the cast truncates it.
        int tabMaxWidth= (int) getResources().getDimension(R.dimen.mobile_common_dp_40);
        try {
            // Writes the value into TabLayout's requested tab max width field. If the field is missing or not
            // accessible, the trace is printed and the tab keeps its default.
            Field tabMaxWidthField = TabLayout.class.getDeclaredField("requestedTabMaxWidth");
            tabMaxWidthField.setAccessible(true);
            tabMaxWidthField.set(this,tabMaxWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
