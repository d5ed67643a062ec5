/*
 * Builds a horizontal title bar in code from five views: a left text button, a left icon, the
 * centre title, a right icon and a right text button. They are added in that order, so they appear
 * left to right. The centre title takes whatever width the other four leave and ends long text
 * with an ellipsis. Both icon views start GONE and take no space until shown. Setters for text,
 * icons, colours and sizes act on the five public views, treating a resource id of 0 as "keep" or
 * "clear". Each view gets its own click listener object built with this title, and the receiver of
 * clicks is stored in titleClickListener.
 */
package com.common.view.view.common_view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the common pages: a left button, a second left icon, the centred title, a second
 * right icon and a right button. A click on one of them is reported to the TitleClickListener with
 * the code the pages read: 0 left (back), 1 second left, 2 right (close, cancel), 3 second right
 * (help), 4 title.
 */
public class CommonTitle extends LinearLayout {
    public static final int ID_LEFT = 0;
    public static final int ID_LEFT_2 = 1;
    public static final int ID_RIGHT = 2;
    public static final int ID_RIGHT_2 = 3;
    public static final int ID_CENTER = 4;

    /** The index of the last click reported. */
    public static int clickFlag = -1;

    public interface TitleClickListener {
        void onTitleClick(int id);
    }

    /**
     * This field is public and can also be set through setOnTitleClickListener; it stays null
     * until a caller sets it.
     */
    public TitleClickListener titleClickListener;
    public final TextView leftView;
    public final ImageView left2View;
    public final TextView centerView;
    public final ImageView right2View;
    public final TextView rightView;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both values are converted once, in the constructor: 12dp of horizontal padding on each
        // side and a 44dp minimum height. At density 3 these are 36px and 132px.
        int pad = dp(12);
        setMinimumHeight(dp(44));
        leftView = textItem(context, pad);
        left2View = iconItem(context, pad);
        centerView = new TextView(context);
        centerView.setGravity(Gravity.CENTER);
        centerView.setSingleLine(true);
        centerView.setEllipsize(TextUtils.TruncateAt.END);
        centerView.setTextColor(Color.parseColor("#FF333333"));
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        right2View = iconItem(context, pad);
        rightView = textItem(context, pad);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(left2View, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A width of 0 with weight 1 gives the title all the space left after the four
        // wrap-content items.
        addView(centerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(right2View, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The second icons stay GONE until a caller shows them; for right2View that is done
        // through setVisibleRight2.
        left2View.setVisibility(GONE);
        right2View.setVisibility(GONE);
        // Each listener object receives this title; which id a click reports is decided inside
        // those listener classes.
        leftView.setOnClickListener(new CommonTitleLeftClickListener(this));
        left2View.setOnClickListener(new CommonTitleRight1ClickListener(this));
        rightView.setOnClickListener(new CommonTitleRight2ClickListener(this));
        right2View.setOnClickListener(new CommonTitleLeft2ClickListener(this));
        centerView.setOnClickListener(new CommonTitleCenterClickListener(this));
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it: 44dp at density 1.5 gives 66,
        // and 15dp at density 1.33 gives 19 (19.95 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static TextView textItem(Context context, int pad) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        view.setTextColor(Color.parseColor("#FF333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    private static ImageView iconItem(Context context, int pad) {
        ImageView view = new ImageView(context);
        view.setPadding(pad, 0, pad, 0);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    // ---- centre

    public void setTitleTextCenter(String text) {
        centerView.setText(text);
    }

    public void setTitleCenter(String text) {
        centerView.setText(text);
    }

    /** A string resource; 0 leaves the title empty. */
    public void setTitleCenter(int resId) {
        // Looking up string resource 0 would throw Resources.NotFoundException, so 0 is turned
        // into an empty title instead.
        centerView.setText(resId == 0 ? "" : getContext().getString(resId));
    }

    public void setTextColorCenter(int colorRes) {
        setTextColor(centerView, colorRes);
    }

    public void setTextSizeCenter(int dimenRes) {
        setTextSize(centerView, dimenRes);
    }

    // ---- left

    public void setIconLeft(int drawableRes) {
        setIcon(leftView, drawableRes);
    }

    /** The left button's icon; 0 hides the button. */
    public void setTitleLeft(int drawableRes) {
        // Does the same as setIconLeft: the icon goes at the start of the left text button.
        setIcon(leftView, drawableRes);
    }

    public void setTextColorLeft(int colorRes) {
        setTextColor(leftView, colorRes);
    }

    public void setTextSizeLeft(int dimenRes) {
        setTextSize(leftView, dimenRes);
    }

    // ---- right

    /** The right button's icon; 0 hides the button. */
    public void setTitleRight(int drawableRes) {
        setIcon(rightView, drawableRes);
    }

    public void setTitleTextRight(String text) {
        rightView.setText(text);
    }

    public void setTextColorRight(int colorRes) {
        setTextColor(rightView, colorRes);
    }

    public void setTextSizeRight(int dimenRes) {
        setTextSize(rightView, dimenRes);
    }

    public void setIconRight2(int drawableRes) {
        // This only sets the image; the view stays GONE until setVisibleRight2 makes it visible.
        right2View.setImageResource(drawableRes);
    }

    public void setVisibleRight2(int visibility) {
        right2View.setVisibility(visibility);
    }

    // ---- helpers

    private void setIcon(TextView view, int drawableRes) {
        if (drawableRes == 0) {
            // Clearing the icon hides the button only when it has no text. INVISIBLE, unlike GONE,
            // still takes its measured width (at least its padding) in the row.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            view.setVisibility(TextUtils.isEmpty(view.getText()) ? INVISIBLE : VISIBLE);
            return;
        }
        // Relative placement puts the icon at the start edge: the left in left-to-right layouts
        // and the right in right-to-left ones.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        view.setVisibility(VISIBLE);
    }

    /** A colour resource; 0 keeps the current colour. */
    private void setTextColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            // colorRes is a colour resource id, not a colour value; a raw ARGB int passed here
            // would be looked up as an id.
            view.setTextColor(getResources().getColor(colorRes));
        }
    }

    /** A dimension resource; 0 keeps the current size. */
    private void setTextSize(TextView view, int dimenRes) {
        if (dimenRes != 0) {
            // getDimension already returns pixels, so the size is set in px. Setting it as sp
            // would apply the scale a second time, turning 32px into 64px at scale 2.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
        }
    }
}
