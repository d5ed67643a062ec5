/*
 * Builds a toolbar widget from the root layout named by getRootLayoutId. afterViewBind looks up
 * the inner Toolbar, the left and right containers, the title and the back icon by id, and stores
 * them in public fields that every other method reads. The setters for title, colour, back icon
 * and background write to those views, and most of them do nothing while their field is still
 * null. addIcon appends a clickable icon to the right container and then calls setTitleGravity,
 * which gives both side containers minimum widths so the title sits either centred or
 * left-aligned.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.core.ImageLoader2;
import app.html.HtmlUtils;

import com.lc.lib.ui.R;
import com.lc.lib.ui.lc.LCToolBar;

@SuppressWarnings("unused")
public class GDToolbar extends LCToolBar
{
	/**
	 * These five fields stay null until afterViewBind assigns them, so the setters that check for
	 * null have no effect before then.
	 */
	public Toolbar toolbar;
	public LinearLayout leftContainer;
	public TextView titleView;
	public ImageView backIcon;
	public LinearLayout rightContainer;

	public GDToolbar(Context context)
	{
		super(context);
	}

	public GDToolbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GDToolbar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setBottomLineVisible(boolean visible)
	{

	}

	@Override
	public void setToolBarTitle(@StringRes int resId)
	{
		titleView.setText(resId);
	}

	@Override
	public void setToolBarTitle(@NonNull CharSequence title)
	{
		// The text goes through HtmlUtils.toSpanned before display, unlike the resource-id
		// overload above, which sets the text as it is.
		titleView.setText(HtmlUtils.toSpanned(title.toString()));
	}


	@Override
	public final void afterViewBind(View viewBinding, Bundle savedInstanceState)
	{
		// Each lookup searches the given root for an id from the toolbar layout, and an id that is
		// not found leaves its field null.
		toolbar = viewBinding.findViewById(R.id.lc_toolbar);
		leftContainer = viewBinding.findViewById(R.id.toolbar_left);
		titleView = viewBinding.findViewById(R.id.toolbar_title);
		backIcon = viewBinding.findViewById(R.id.toolbar_back);
		rightContainer = viewBinding.findViewById(R.id.toolbar_right);
		// The title starts centred, and addIcon may switch it to left alignment later.
		titleView.setGravity(Gravity.CENTER);
	}

	@Override
	public ViewBinding getViewBinding()
	{
		return null;
	}

	@Override
	public int getRootLayoutId()
	{
		return R.layout.widget_toolbar;
	}

	@Override
	public void setBackIcon(Drawable drawable)
	{
		if (backIcon != null)
		{
			backIcon.setImageDrawable(drawable);
		}
	}

	@Override
	public void setBackIcon(String iconUrl)
	{
		if (backIcon != null)
		{
			ImageLoader2.loadImage(backIcon, iconUrl);
		}
	}

	@Override
	public void setTitleColor(@ColorInt int color)
	{
		if (titleView != null)
		{
			titleView.setTextColor(color);
		}
	}

	@Override
	public void setOnBackClick(View.OnClickListener listener)
	{
		if (backIcon != null)
		{
			backIcon.setOnClickListener(listener);
		}
	}

	@Override
	public void setBackVisible(boolean visible)
	{
		backIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * This sets the background of the inner Toolbar view, not of this widget.
	 */
	public void setBackGround(Drawable drawable)
	{
		if (toolbar != null)
		{
			toolbar.setBackground(drawable);
		}
	}

	@Override
	public final ImageView addIcon(@DrawableRes int iconId, View.OnClickListener listener)
	{
		// This stays null, and is returned as null, when the right container has not been bound.
		ImageView imageView = null;
		if (rightContainer != null)
		{
			imageView = new ImageView(getContext());
			imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setImageResource(iconId);
			// The minimum width keeps each icon at least 44dp wide whatever its image size; at
			// density 2 that is 88px.
			imageView.setMinimumWidth(dpToPx(44));
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setOnClickListener(listener);
			rightContainer.addView(imageView);
		}
		// The children are counted after the add, so the third right-hand child switches the title
		// to left alignment. With two or fewer children, or no right container, the title goes
		// back to centre.
		if (rightContainer != null && rightContainer.getChildCount() > 2)
		{
			setTitleGravity(Gravity.LEFT);
		} else
		{
			setTitleGravity(Gravity.CENTER);
		}
		return imageView;
	}

	/**
	 * Multiplies by the display density and truncates the result, so 44dp at density 2.75 gives
	 * 121px.
	 */
	public final int dpToPx(int dp)
	{
		return (int) (getContext().getResources().getDisplayMetrics().density * dp);
	}

	@Override
	public void setTitleGravity(int gravity)
	{
		// In centred mode both side containers get the same minimum width, 48dp for each child of
		// the fuller side. For example, one left child and two right children at density 2 reserve
		// 192px on both sides. Any gravity other than CENTER or LEFT changes nothing.
		if (gravity == Gravity.CENTER)
		{
			titleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
			int left = 0;
			if (leftContainer != null)
			{
				left = leftContainer.getChildCount();
			}
			int right = 0;
			if (rightContainer != null)
			{
				right = rightContainer.getChildCount();
			}
			final int MAX = Math.max(right, left);
			if (leftContainer != null)
			{
				leftContainer.setMinimumWidth(dpToPx(48) * MAX);
			}
			if (rightContainer != null)
			{
				rightContainer.setMinimumWidth(dpToPx(48) * MAX);
			}
		} else if (gravity == Gravity.LEFT)
		{
			// In left mode each side reserves 48dp when it holds zero or one child and 96dp when
			// it holds more, without regard to the other side.
			titleView.setGravity(gravity | Gravity.CENTER_VERTICAL);
			if (leftContainer != null)
			{
				if (leftContainer.getChildCount() <= 1)
				{
					leftContainer.setMinimumWidth(dpToPx(48));
				} else
				{
					leftContainer.setMinimumWidth(dpToPx(96));
				}
			}

			if (rightContainer != null)
			{
				if (rightContainer.getChildCount() <= 1)
				{
					rightContainer.setMinimumWidth(dpToPx(48));
				} else
				{
					rightContainer.setMinimumWidth(dpToPx(96));
				}
			}
		}

	}

	/**
	 * These return the bound containers so that callers can add their own views; they are null
	 * before afterViewBind.
	 */
	@Override
	public ViewGroup getLeftView()
	{
		return leftContainer;
	}

	@Override
	public ViewGroup getRightView()
	{
		return rightContainer;
	}
}
