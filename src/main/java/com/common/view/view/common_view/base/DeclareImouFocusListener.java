package com.common.view.view.common_view.base;

import android.util.TypedValue;
import android.view.View;

import com.tellaza.base.R;

/**
 * Highlights the primary option of DeclarePolicyDialog on focus. The view scales to 105%, and the
 * card, text and arrow switch to the focused style. Losing focus restores 100% and the plain
 * style.
 */
public final class DeclareImouFocusListener implements View.OnFocusChangeListener {
	public final DeclarePolicyDialog dialog;

	public DeclareImouFocusListener(DeclarePolicyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		DeclarePolicyDialog dialog = this.dialog;
		if (hasFocus) {
			v.setScaleX(1.05f);
			v.setScaleY(1.05f);
		} else {
			v.setScaleX(1.0f);
			v.setScaleY(1.0f);
		}
		if (hasFocus) {
			dialog.primaryCard.setCardBackgroundColor(dialog.getResources().getColor(R.color.c10));
			dialog.primaryText.setTextColor(dialog.getResources().getColor(R.color.c40_tv));
			// 17.6sp is the 16sp resting size times 1.1.
			dialog.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.6f);
			dialog.primaryArrow.setImageResource(R.drawable.my_arrows_h);
			return;
		}
		dialog.primaryCard.setCardBackgroundColor(dialog.getResources().getColor(R.color.tv_module_bg_8));
		dialog.primaryText.setTextColor(dialog.getResources().getColor(R.color.white));
		dialog.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		dialog.primaryArrow.setImageResource(R.drawable.my_arrows_n);
	}
}
