/*
 * Each constructor inflates layout_label_view into this view and then applies the LabelView
 * styleable attributes to the inflated children. valueEditable decides which of two value views is
 * shown, the read-only TextView or the EditText, and the margin logic, getValue and
 * setArrowVisible follow that choice. The other setters change one child each after construction
 * and mostly skip the change while that child is null. Image setters go through Glide or
 * ImageLoader2.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.AppContext;
import app.core.ImageLoader2;
import image.ImageLoaderConfig;
import app.html.HtmlUtils;
import app.loading.ViewUtils;
import app.log2.LogCategories;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lc.lib.ui.R;

import reflect2.MiscHelpers;

/**
 * A row with a title, a value (plain text or editable), an icon, an arrow and a divider line.
 */
public class LabelView extends RelativeLayout
{
	/**
	 * These are found by id in initFromAttributes. lineView is either the top line or the bottom
	 * line, chosen by lv_line_is_top, and this class never refers to the other one.
	 */
	public View layoutTitle, lineView;
	public EditText valueEdit;
	public TextView titleView, valueView;
	public ImageView arrowView, iconView;
	/**
	 * Construction replaces this with the lv_value_hint attribute, which is null when that
	 * attribute is not set; getValue compares against it.
	 */
	public String hint = "";
	/**
	 * Set once from lv_value_editable, and no method here changes it, so the visible value view is
	 * fixed at construction.
	 */
	public boolean valueEditable = false;


	public LabelView(Context context)
	{
		super(context);
		// Passing null attrs makes every attribute below fall back to its default.
		initFromAttributes(context, null);
	}

	public LabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	public LabelView(Context context, AttributeSet attrs,
					 int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initFromAttributes(context, attrs);
	}

	public final void initFromAttributes(Context context, AttributeSet attrs)
	{

		// All attributes are read before the layout is inflated, and the array is recycled at the
		// end of this method, so no attribute can be read after that.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView);

		Drawable arrowIconSRc = typedArray.getDrawable(R.styleable.LabelView_lv_icon_arrow);
		boolean arrowIconVisible = typedArray.getBoolean(
				R.styleable.LabelView_lv_icon_arrow_visible, true);
		boolean iconVisible = typedArray.getBoolean(R.styleable.LabelView_lv_icon_visible, false);
		boolean lineVisible = typedArray.getBoolean(R.styleable.LabelView_lv_line_visible, false);
		boolean isTopLine = typedArray.getBoolean(R.styleable.LabelView_lv_line_is_top, false);
		valueEditable = typedArray.getBoolean(R.styleable.LabelView_lv_value_editable, false);

		Drawable iconSrc = typedArray.getDrawable(R.styleable.LabelView_lv_icon_src);
		int iconMarginLeftOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_icon_margin_left, 0);
		int iconMarginRightOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_icon_margin_right, 0);

		float titleTextSize = typedArray.getDimension(R.styleable.LabelView_lv_title_text_size, getResources().getDimension(R.dimen.ts_small));
		float valueTextSize = typedArray.getDimension(R.styleable.LabelView_lv_value_text_size, getResources().getDimension(R.dimen.ts_small));
		// The default limit is 50 characters, enforced only on the EditText through a
		// LengthFilter.
		int valueMaxLength = typedArray.getInt(R.styleable.LabelView_lv_value_max_length, 50);

		int lineMarginRightOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_line_margin_right,
				getResources().getDimensionPixelOffset(R.dimen.margin_middle));
		int lineMarginLeftOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_line_margin_left,
				getResources().getDimensionPixelOffset(R.dimen.margin_middle));
		int titleMarginRightOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_title_margin_right,
				getResources().getDimensionPixelOffset(R.dimen.margin_normal));
		int titleMarginLeftOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_title_margin_left,
				getResources().getDimensionPixelOffset(R.dimen.margin_normal));
		int arrowIconMarginRightOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_arrow_margin_right,
				getResources().getDimensionPixelOffset(R.dimen.margin_normal));
		int arrowIconMarginLeftOffset = typedArray.getDimensionPixelOffset(
				R.styleable.LabelView_lv_arrow_margin_left, 0);

		int titleTextColorValue = typedArray.getColor(R.styleable.LabelView_lv_title_text_color,
				getResources().getColor(R.color.c40));
		int valueTextColorValue = typedArray.getColor(R.styleable.LabelView_lv_value_text_color,
				getResources().getColor(R.color.c41));
		int valueHintColorValue = typedArray.getColor(R.styleable.LabelView_lv_value_hint_color,
				getResources().getColor(R.color.color9));
		// -1 means the attribute is unset, and only positive values are applied below.
		int valueEllipsizeValue = typedArray.getInt(R.styleable.LabelView_lv_value_ellipsize, -1);
		int valueLinesValue = typedArray.getInt(R.styleable.LabelView_lv_value_lines, -1);

		Drawable backgroundDrawable = typedArray.getDrawable(R.styleable.LabelView_lv_background);

		String titleTextValue = typedArray.getString(R.styleable.LabelView_lv_title_text);
		String valueTextValue = typedArray.getString(R.styleable.LabelView_lv_value_text);
		hint = typedArray.getString(R.styleable.LabelView_lv_value_hint);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as the root attaches the layout's views directly to this
		// RelativeLayout, so the findViewById calls below can find them.
		inflater.inflate(R.layout.layout_label_view, this);
		View layoutLabel = findViewById(R.id.layout_label_view);
		layoutTitle = findViewById(R.id.layout_title);
		titleView = findViewById(R.id.tv_label_title);
		valueView = findViewById(R.id.tv_label_value);
		valueEdit = findViewById(R.id.edit_label_value);
		arrowView = findViewById(R.id.iv_label_arrow);
		iconView = findViewById(R.id.iv_label_icon);
		lineView = findViewById(isTopLine ? R.id.line_top : R.id.line_bottom);

		titleView.setText(titleTextValue);
		valueView.setText(valueTextValue);
		// Both value views get the initial text, although only one of them is shown.
		valueEdit.setText(valueTextValue);

		titleView.setTextColor(titleTextColorValue);
		// Dimensions are already resolved to pixels, so the size is set in COMPLEX_UNIT_PX to keep
		// density from being applied twice.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		valueView.setTextColor(valueTextColorValue);
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);

		iconView.setImageDrawable(iconSrc);
		if (arrowIconSRc != null) {
			arrowView.setImageDrawable(arrowIconSRc);
		}

		arrowView.setVisibility(arrowIconVisible ? VISIBLE : GONE);
		iconView.setVisibility(iconVisible ? VISIBLE : GONE);
		lineView.setVisibility(lineVisible ? VISIBLE : GONE);
		valueView.setVisibility(valueEditable ? GONE : VISIBLE);
		valueEdit.setVisibility(valueEditable ? VISIBLE : GONE);
		valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(valueMaxLength)});
		valueEdit.setHintTextColor(valueHintColorValue);
		valueEdit.setHint(hint);
		valueView.setHintTextColor(valueHintColorValue);
		valueView.setHint(hint);

		MarginLayoutParams titleMarginLayoutParams = (MarginLayoutParams) layoutTitle
				.getLayoutParams();
		// The icon margin attributes go on the whole title block, while the title margins go on
		// the title text inside it.
		titleMarginLayoutParams.setMargins(iconMarginLeftOffset,
				titleMarginLayoutParams.topMargin,
				iconMarginRightOffset,
				titleMarginLayoutParams.bottomMargin);
		layoutTitle.setLayoutParams(titleMarginLayoutParams);

		MarginLayoutParams titleTextMarginLayoutParams = (MarginLayoutParams) titleView
				.getLayoutParams();
		titleTextMarginLayoutParams.setMargins(
				titleMarginLeftOffset,
				titleTextMarginLayoutParams.topMargin,
				titleMarginRightOffset,
				titleTextMarginLayoutParams.bottomMargin);
		titleView.setLayoutParams(titleTextMarginLayoutParams);
		titleView.requestLayout();

		MarginLayoutParams lineMarginLayoutParams = (MarginLayoutParams) lineView
				.getLayoutParams();
		lineMarginLayoutParams.setMargins(lineMarginLeftOffset,
				lineMarginLayoutParams.topMargin,
				lineMarginRightOffset,
				lineMarginLayoutParams.bottomMargin);
		lineView.setLayoutParams(lineMarginLayoutParams);

		MarginLayoutParams arrowIconMarginLayoutParams = (MarginLayoutParams) arrowView
				.getLayoutParams();
		arrowIconMarginLayoutParams.setMargins(
				arrowIconMarginLeftOffset,
				arrowIconMarginLayoutParams.topMargin,
				arrowIconMarginRightOffset,
				arrowIconMarginLayoutParams.bottomMargin);
		arrowView.setLayoutParams(arrowIconMarginLayoutParams);

		// Ellipsize, line count and right margin are applied only to whichever value view is
		// visible.
		TextView editText = valueEditable ? valueEdit : valueView;
		MarginLayoutParams valueMarginLayoutParams = (MarginLayoutParams) editText
				.getLayoutParams();
		// With the arrow shown, the value keeps btn_height of space on its right; otherwise it
		// keeps margin_middle.
		if (arrowIconVisible)
		{
			valueMarginLayoutParams.setMargins(
					valueMarginLayoutParams.leftMargin,
					valueMarginLayoutParams.topMargin,
					getResources().getDimensionPixelOffset(R.dimen.btn_height),
					valueMarginLayoutParams.bottomMargin);
		} else
		{
			valueMarginLayoutParams.setMargins(
					valueMarginLayoutParams.leftMargin,
					valueMarginLayoutParams.topMargin,
					getResources().getDimensionPixelOffset(R.dimen.margin_middle),
					valueMarginLayoutParams.bottomMargin);
		}
		if (valueEllipsizeValue > 0)
		{
			TextUtils.TruncateAt[] truncateValues = {
					TextUtils.TruncateAt.START,
					TextUtils.TruncateAt.MIDDLE,
					TextUtils.TruncateAt.END,
					TextUtils.TruncateAt.MARQUEE};
			// The attribute value is used as an index into this array, so a value of 2 selects
			// END.
			editText.setEllipsize(truncateValues[valueEllipsizeValue]);
		}
		if (valueLinesValue > 0) {
			editText.setLines(valueLinesValue);
		}
		editText.setLayoutParams(valueMarginLayoutParams);
		if (backgroundDrawable != null)
		{
			layoutLabel.setBackground(backgroundDrawable);
			LogCategories.utilLog.debug("LabelView--->background =" + backgroundDrawable);
		} else
		{
			LogCategories.utilLog.debug("LabelView--->background == null");
		}
		typedArray.recycle();
	}

	public View getLayoutTitle() {
		return layoutTitle;
	}

	public String getTitle()
	{
		return titleView.getText().toString();
	}

	public String getValue()
	{
		String value = valueEditable ? valueEdit.getText().toString() : valueView.getText().toString();

		// For the read-only view, text equal to the hint counts as empty and yields "". For
		// example, with hint "Select" and the TextView showing "Select", the result is "". The
		// EditText's text is returned exactly as typed.
		return TextUtils.equals(value, hint) && !valueEditable ? "" : value;
	}

	public void setArrow(@DrawableRes int resId)
	{
		if (arrowView != null)
		{
			// The shared ImageLoader2 config is created on first use so that its context can be
			// passed to Glide; setIcon does the same. Disk caching is turned off for this drawable
			// resource.
			if (ImageLoader2.glideConfig == null)
			{
				(ImageLoader2.glideConfig = new ImageLoaderConfig(AppContext.getAppContext())).cachePolicy = new MiscHelpers(0);
			}
			Glide.with(ImageLoader2.glideConfig.context).load(resId)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(arrowView);
		}
	}

	public void setArrow(String url)
	{
		if (arrowView != null)
		{
			ImageLoader2.loadImage(arrowView, url);
		}
	}

	/**
	 * Takes a View visibility constant and applies the same right-margin rule as construction:
	 * btn_height for VISIBLE, and margin_middle for INVISIBLE or GONE.
	 */
	public void setArrowVisible(int visible)
	{
		if (arrowView != null)
		{
			arrowView.setVisibility(visible);
			TextView editText = valueEditable ? valueEdit : valueView;
			LayoutParams params = (LayoutParams) editText.getLayoutParams();
			if (visible == VISIBLE) {
				params.setMargins(
						params.leftMargin,
						params.topMargin,
						getResources().getDimensionPixelOffset(R.dimen.btn_height),
						params.bottomMargin);
			} else {
				params.setMargins(
						params.leftMargin,
						params.topMargin,
						getResources().getDimensionPixelOffset(R.dimen.margin_middle),
						params.bottomMargin);
			}
			editText.setLayoutParams(params);
		}
	}

	public void setIcon(@DrawableRes int resId)
	{
		if (iconView != null)
		{
			if (ImageLoader2.glideConfig == null)
			{
				(ImageLoader2.glideConfig = new ImageLoaderConfig(AppContext.getAppContext())).cachePolicy = new MiscHelpers(0);
			}
			Glide.with(ImageLoader2.glideConfig.context).load(resId)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(iconView);
		}
	}

	public void setIcon(String url)
	{
		if (iconView != null)
		{
			ImageLoader2.loadImage(iconView, url);
		}
	}

	public void setIconVisible(int visible)
	{
		if (iconView != null)
		{
			iconView.setVisibility(visible);
		}
	}

	public void setLineVisible(int visible)
	{
		if (lineView != null)
		{
			lineView.setVisibility(visible);
		}
	}

	public void setRedPointVisible(boolean showRedPoint)
	{
		if (valueView != null)
		{
			// Either a red dot or a transparent colour drawable is placed at the start of the
			// read-only value text.
			int resId = showRedPoint ? R.drawable.ic_red_point_pic : R.color.transparent;
			float scale = ViewUtils.density;
			Drawable d = ContextCompat.getDrawable(AppContext.getAppContext(), resId);
			try {
				// setCompoundDrawables does not size drawables itself, so bounds are set from the
				// drawable's minimum size first. A null drawable is caught here and leaves the
				// value view unchanged.
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				valueView.setCompoundDrawables(d, null, null, null);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	public void setTitle(String text)
	{
		if (titleView != null)
		{
			// As in GDToolbar, string titles go through HtmlUtils.toSpanned, while resource titles
			// are set as they are.
			titleView.setText(HtmlUtils.toSpanned(text));
		}
	}

	public void setTitle(@StringRes int res)
	{
		if (titleView != null)
		{
			titleView.setText(res);
		}
	}


	/**
	 * Takes a colour resource id and resolves it, whereas GDToolbar.setTitleColor takes a colour
	 * value.
	 */
	public void setTitleColor(@ColorRes int color)
	{
		if (titleView != null)
		{
			titleView.setTextColor(getResources().getColor(color));
		}
	}

	public void setTitleTextSize(@DimenRes int dimenRes)
	{
		if (titleView != null)
		{
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
		}
	}

	/**
	 * Only the read-only TextView is changed, and the EditText keeps its text.
	 */
	public void setTvValue(@StringRes int str)
	{
		if (valueView != null)
		{
			valueView.setText(str);
		}
	}

	/**
	 * Both views are set so that getValue reads the new text whichever one is in use; nothing
	 * changes if either view is null.
	 */
	public void setValue(String value)
	{
		if (valueView != null && valueEdit != null)
		{
			valueView.setText(value);
			valueEdit.setText(value);
		}
	}

	public void setValueColor(@ColorRes int color)
	{
		if (valueView != null)
		{
			valueView.setTextColor(getResources().getColor(color));
		}
	}

	public void setValueRightMargin(int marginValueInt)
	{
		if (valueView != null)
		{
			MarginLayoutParams marginLayoutParams = (MarginLayoutParams) valueView
					.getLayoutParams();
			int extraMargin;
			try
			{
				extraMargin = AppContext.getAppResources().getDimensionPixelSize(R.dimen.margin_bigger);
			} catch (Resources.NotFoundException e)
			{
				e.printStackTrace();
				extraMargin = 0;
			}
			// The margin is the given pixels plus margin_bigger, so 10 plus a 24px margin_bigger
			// gives 34. A missing dimen adds 0, and only the TextView is affected.
			marginLayoutParams.rightMargin = marginValueInt + extraMargin;
			valueView.setLayoutParams(marginLayoutParams);
		}
	}

	public void setValueTextSize(@DimenRes int dimenRes)
	{
		if (valueView != null)
		{
			// getDimension returns pixels, hence COMPLEX_UNIT_PX; the EditText keeps its size.
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
		}
	}
}
