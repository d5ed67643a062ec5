/*
 * Builds a bottom sheet of text buttons from a list of CommonMenu4Lc passed in the fragment
 * arguments, and reports the entry that was clicked. afterViewBind turns each list entry into a
 * TextView inside the menu_list container, keeping list order. onStart then docks the dialog
 * window at the bottom of the screen at full width. menuCallback and dismissOnTouchOutside are
 * public fields that callers set on the instance: dismissOnTouchOutside is read in onStart, so it
 * must be set before the dialog starts, while menuCallback is read only when a button is clicked.
 */
package com.common.view.view.common_view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.view.common_view.widget.CommonMenu4Lc;
import com.lc.base.BaseDialogFragment;
import com.tellaza.pad.base.R;

import java.util.ArrayList;

/**
 * A menu at the bottom of the screen with one button per CommonMenu4Lc of the argument
 * "BUTTON_KEY_LIST"; a click dismisses it and tells menuCallback which entry was chosen.
 */
public class BottomMenuDialog extends BaseDialogFragment {

    public interface OnMenuClickListener {
        void onMenuClick(CommonMenu4Lc menu, int position);
    }

    public OnMenuClickListener menuCallback;
    public boolean dismissOnTouchOutside;

    @Override
    public int getRootLayoutId() {
        return R.layout.bottom_menu_dialog;
    }

    /**
     * super.onStart shows the dialog, so the dialog and its window exist when this sizing runs. A
     * null dialog or window leaves the defaults untouched.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void afterViewBind(View rootView, Bundle inState) {
        super.afterViewBind(rootView, inState);
        LinearLayout list = rootView.findViewById(R.id.menu_list);
        Bundle arguments = getArguments();
        // If there are no arguments, or no list under "BUTTON_KEY_LIST", the container stays
        // empty; an empty list has the same result.
        ArrayList<CommonMenu4Lc> menus = arguments == null ? null : arguments.<CommonMenu4Lc>getParcelableArrayList("BUTTON_KEY_LIST");
        if (menus == null) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            final CommonMenu4Lc menu = menus.get(i);
            // This is a final copy of i because the click listener must capture a value that never
            // changes; the third entry reports position 2.
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(menu.textRes);
            button.setGravity(Gravity.CENTER);
            button.setFocusable(true);
            button.setMinHeight(getResources().getDimensionPixelSize(R.dimen.bottom_menu_item_height));
            // A style value of 0 (or a size of 0 or less) keeps the TextView's default. textColor
            // and background are resource ids, while textSize is raw pixels.
            if (menu.textColor != 0) {
                button.setTextColor(getResources().getColor(menu.textColor));
            }
            if (menu.textSize > 0) {
                button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, menu.textSize);
            }
            if (menu.background != 0) {
                button.setBackgroundResource(menu.background);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // padding becomes the button's margins inside the list, in the order left, top, right,
            // bottom, and is applied only when it holds exactly four values.
            if (menu.padding != null && menu.padding.length == 4) {
                params.setMargins(menu.padding[0], menu.padding[1], menu.padding[2], menu.padding[3]);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the callback sees the
                    // menu already closing.
                    dismiss();
                    if (menuCallback != null) {
                        menuCallback.onMenuClick(menu, position);
                    }
                }
            });
            list.addView(button, params);
        }
    }
}
