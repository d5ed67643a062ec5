/*
 * Binds a header row of the cloud record list: it shows the record's time scope as the title and
 * gives the row a height tied to the screen height. initViews finds the title view, onNewDataBound
 * fills it from the bound ClouldRecordNewInfo, and onViewCreated sizes the row; bindData and
 * isSameData do nothing.
 */
package com.tellaza.pad.playback.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.view.view.common_view.widget.roll.BaseViewHolder;
import com.tellaza.pad.base.R;
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo;

import app.util.Logger;

public class CalreRioEditTitleHolder extends BaseViewHolder {
    public static final int defaultIndex = 0;
    public TextView titleView;

    public CalreRioEditTitleHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public final void initViews(View itemView) {
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public final void onNewDataBound() {
        // With no data bound, the title keeps whatever text the row showed before.
        if (this.data != null) {
            this.titleView.setText(((ClouldRecordNewInfo) this.data).getTimeScope());
        }

    }

    @Override
    public final void onViewCreated(View itemView) {
        Context context = this.context;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        context = this.context;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        StringBuilder builder = (new StringBuilder()).append("initLayoutParams,screenWidth == ").append(widthPixels).append(" ,screenHeight == ");
        Logger.info("LC_ui_MessagePlaymodule_CalreRioEditTitleHolder", builder.append(heightPixels).toString());
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The row takes 1/27 of the screen height: a 2160 px tall screen gives 80 px rows, with
        // integer division dropping any remainder.
        layoutParams.height = heightPixels / 27;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public final void bindData(Object item) {
    }

    @Override
    public final void isSameData(Object oldItem, Object item) {
    }
}
