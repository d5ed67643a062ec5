/*
 * A dialog with a title, an optional message and a vertical list of string choices. bindView wires
 * the views and an initially empty ChoiceAdapter, and afterViewBind stops outside touches from
 * closing it. onResume then sizes and offsets the window from the screen metrics and orientation.
 * onCreate applies the checks dialog style, and each choice is drawn as plain text in a
 * mobile_common_choice_item row.
 */
package com.lc.base.view.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.TypedCallback;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.lc.lib.ui.adapter.CommonRecyclerViewAdapter;
import com.lc.lib.ui.adapter.CommonRecyclerViewHolder;

import app.loading.ViewUtils;

import java.util.ArrayList;

public class DHMultiChoiceDialog extends BaseDialogFragment {

    public TextView titleView;
    public TextView messageView;
    public RecyclerView choiceList;

    public ChoiceAdapter adapter;
    /**
     * The value -1 stands for no custom color, so the title keeps the color from its layout.
     */
    public final int textColor = -1;

    @Override
    public final int getRootLayoutId() {
        return R.layout.mobile_common_multiple_choice_dialog_layout;
    }

    @Override
    public final void bindView(View dialogLayout) {
        titleView=dialogLayout.findViewById(R.id.tv_title);
        messageView=dialogLayout.findViewById(R.id.tv_message) ;
        choiceList = dialogLayout.findViewById(R.id.rv_multi_choice);
        // No title or message text is passed in, so TextUtils.isEmpty(null) is true: the title
        // stays visible with its layout text and the message view is hidden.
        if (!TextUtils.isEmpty(null)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(null);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (textColor != -1) {
            titleView.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(null)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(null);
        } else {
            messageView.setVisibility(View.GONE);
        }
            choiceList.setLayoutManager(new LinearLayoutManager(null, LinearLayoutManager.VERTICAL, false));
            // The adapter gets its list, context and row layout before it is attached, and it
            // starts with an empty item list, so the list draws with no rows.
            adapter = new ChoiceAdapter();
            adapter.recyclerView = choiceList;
            adapter.context = choiceList.getContext();
            adapter.layoutId = R.layout.mobile_common_choice_item;
            adapter.items = new ArrayList<>();
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            choiceList.setAdapter(adapter);
            // The click callback is set after the adapter is attached to the list and holds a
            // reference to this dialog.
            adapter.clickCallback = new TypedCallback(14,this);
    }

    @Override
    public final void afterViewBind(View parent, Bundle savedInstanceState) {
        // Touches outside the window do not dismiss the dialog; getDialog() must already return
        // the dialog at this point.
        getDialog().setCanceledOnTouchOutside(false);
    }

            @Override
            public final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
            }

            @Override
            public void onResume() {
                super.onResume();
                // Window sizing is skipped when the fragment is detached or its activity is
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                WindowManager.LayoutParams attrs = null;
                // If reading the window attributes fails, for example because there is no dialog
                // or window, attrs stays null and the sizing below is skipped instead of crashing
                // onResume.
                try {
                    attrs = getDialog().getWindow().getAttributes();
                } catch (Exception e) {
                }
                if (attrs != null) {
                    // The window gets a negative y offset scaled by density; at density 3.0 that
                    // is (int) -(3.0 * 100 / 3) = -100 pixels.
                    attrs.y = (int) -(ViewUtils.density * 100 / 3);
                    android.util.DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                    int orientation = getResources().getConfiguration().orientation;
                    // Width is four fifths of a screen side. A 1080-pixel-wide portrait screen
                    // gives 1080 * 4 / 5 = 864. Landscape uses heightPixels instead, and any other
                    // orientation falls back to the width.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        attrs.width = dm.widthPixels * 4 / 5;
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        attrs.width = dm.heightPixels * 4 / 5;
                    } else {
                        attrs.width = dm.widthPixels * 4 / 5;
                    }
                    // The changed attributes take effect only once they are written back to the
                    // window.
                    getDialog().getWindow().setAttributes(attrs);
                }
            }

    /**
     * Binds each choice string into the row's tv_choice_name text view.
     */
    public final class ChoiceAdapter extends CommonRecyclerViewAdapter<String> {

        @Override
        public final void bindItem(CommonRecyclerViewHolder holder, String item) {
            ((TextView) holder.findView(R.id.tv_choice_name)).setText(item);
        }
    }
}
