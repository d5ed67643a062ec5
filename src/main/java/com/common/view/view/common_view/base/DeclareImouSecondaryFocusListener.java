package com.common.view.view.common_view.base;

import android.util.TypedValue;
import android.view.View;

import com.tellaza.base.R;

/**
 * Same focus styling as DeclareImouFocusListener, applied to the secondary card, text and arrow of
 * DeclarePolicyDialog.
 */
public final class DeclareImouSecondaryFocusListener implements View.OnFocusChangeListener {
	public final DeclarePolicyDialog dialog;

	public DeclareImouSecondaryFocusListener(DeclarePolicyDialog dialog) {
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
			dialog.secondaryCard.setCardBackgroundColor(dialog.getResources().getColor(R.color.c10));
			dialog.secondaryText.setTextColor(dialog.getResources().getColor(R.color.c40_tv));
			// Focused text is 16sp × 1.1 = 17.6sp, and it returns to
			// 16sp when focus leaves.
			dialog.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.6f);
			dialog.secondaryArrow.setImageResource(R.drawable.my_arrows_h);
			return;
		}
		dialog.secondaryCard.setCardBackgroundColor(dialog.getResources().getColor(R.color.tv_module_bg_8));
		dialog.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		dialog.secondaryText.setTextColor(dialog.getResources().getColor(R.color.white));
		dialog.secondaryArrow.setImageResource(R.drawable.my_arrows_n);
	}
}
