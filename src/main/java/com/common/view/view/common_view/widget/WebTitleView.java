/*
 * Inflates a title bar layout into this FrameLayout and keeps its progress bar, two left buttons,
 * two right buttons and centre title in final fields. Callers show or hide parts through the
 * setters. setTitleListener wires one TitleListener to all five clickable parts, each through its
 * own listener class that passes a fixed type code. The progress bar is returned as is by
 * getProgressBar.
 */
package com.common.view.view.common_view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellaza.base.R;

/**
 * 带进度显示的titleview
 */

public class WebTitleView extends FrameLayout {

    public final ProgressBar progressBar;

    /**
     * title左侧框
     */
    public final LinearLayout leftLayout;

    /**
     * title左侧框第2个按钮
     */
    public final LinearLayout leftLayout2;

    /**
     * title右侧框第1个按钮
     */
    public final LinearLayout rightLayout;

    /**
     * title右侧框第2个按钮
     */
    public final LinearLayout rightLayout2;

    public final TextView centerTitle;

    public WebTitleView(@NonNull Context context) {
        // Chains to the three-argument constructor with no attributes and a default style of 0.
        this(context, null);
    }

    public WebTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before the findViewById calls below, which only find
        // children of the inflated layout; an id absent from it leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.layout_view_webview_title,
                                             this);

        this.progressBar = findViewById(R.id.progressBar);
        this.leftLayout = findViewById(R.id.ll_title_left);
        this.rightLayout = findViewById(R.id.ll_title_right);

        this.rightLayout2 = findViewById(R.id.ll_title_right_2);
        this.centerTitle = findViewById(R.id.tv_title_center);
        this.leftLayout2 = findViewById(R.id.ll_title_left_2);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setTitleCenter(String title) {
        centerTitle.setText(title);
    }

    public void setTitleCenterVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden view takes no layout space.
        centerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleLeftVisiable(boolean visiable) {
        leftLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setTitleListener(TitleListener listener) {
        // Each call replaces the click listeners on all five parts with new ones bound to this
        // listener; for example, a tap on rightLayout2 reaches handleNavigationAction(2).
        this.leftLayout.setOnClickListener(new TitleLeftClickListener(listener));
        this.rightLayout.setOnClickListener(new TitleRight1ClickListener(listener));
        this.rightLayout2.setOnClickListener(new TitleRight2ClickListener(listener));
        this.leftLayout2.setOnClickListener(new TitleLeft2ClickListener(listener));
        this.centerTitle.setOnClickListener(new TitleCenterClickListener(listener));
    }

    public void setTitleRight1LlVisiable(boolean visiable) {
        this.rightLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setTitleRight2LlVisiable(boolean visiable) {
        this.rightLayout2.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public interface TitleListener {
        /**
         * @param type 0左边第1个按钮，1右边的第1个按钮,2右边的第2个按钮,
         *             3左边的第2个按钮,4中间的标题
         */
        void handleNavigationAction(int type);
    }
}
