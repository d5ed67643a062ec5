/*
 * ViewHolder whose item view is wrapped in a vertical LinearLayout tagged with the
 * template_item_view id. The id marks a view that is already wrapped, so wrapping happens at most
 * once per view.
 */
package com.lc.lib.ui.recycle;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.lib.ui.R;

public class LfRecyclerHolder
        extends RecyclerView.ViewHolder {

    private static View wrapItemView(View itemView) {
        // findViewById also matches the view itself, so a view that is already wrapped, or that
        // contains that id, is returned unchanged.
        if (itemView.findViewById(R.id.template_item_view) == null) {
            LinearLayout linearLayout = new LinearLayout(itemView.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            // Height 0 with weight 1 makes the item fill the height the wrapper is given.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
            );
            params.weight = 1;
            itemView.setLayoutParams(params);

            linearLayout.addView(itemView);
            linearLayout.setId(R.id.template_item_view);
            return linearLayout;
        } else {
            return itemView;
        }
    }

    public LfRecyclerHolder(View itemView) {
        super(wrapItemView(itemView));
        new SparseArray<View>();
    }
}
