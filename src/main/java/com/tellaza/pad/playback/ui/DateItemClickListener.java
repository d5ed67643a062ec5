/*
 * Handles a tap on one date cell of a PreMessageDateView list. It drops taps that come too soon
 * after the last accepted one, moves the selection to the tapped position, scrolls the list and
 * updates the month title. The selection state lives in the PreMessageDateView reached through
 * host.this$0, and refreshing that view's adapter redraws the list with the new selection.
 */
package com.tellaza.pad.playback.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.util.DateUtil;
import app.util.ViewUtil;

public final class DateItemClickListener implements View.OnClickListener {
    public final PreMessageDateView.PreMessageDateViewHolder holder;
    public final PreMessageDateView.PreMessageDateHost host;

    public DateItemClickListener(PreMessageDateView.PreMessageDateHost host, PreMessageDateView.PreMessageDateViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 800 ms
        if (0L < currentTimeMillis - ViewUtil.lastClickTime && currentTimeMillis - ViewUtil.lastClickTime < 800L) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            ViewUtil.lastClickTime = currentTimeMillis;
            PreMessageDateView dateView = this.host.this$0;
            // Tapping the cell that is already selected changes nothing beyond the analytics call.
            if (dateView.selectedIndex == this.holder.getAdapterPosition()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                dateView.selectedIndex = this.holder.getAdapterPosition();
                // Puts the item two places before the selection at the top with no offset, so
                // selecting position 5 shows position 3 first and the choice sits third; positions
                // 0 and 1 leave the scroll alone.
                if (dateView.selectedIndex >= 2 && dateView.selectedIndex <= dateView.dates.size() - 1) {
                    dateView.recyclerView.scrollToPosition(dateView.selectedIndex - 2);
                    ((LinearLayoutManager) dateView.recyclerView.getLayoutManager()).scrollToPositionWithOffset(dateView.selectedIndex - 2, 0);
                }

                // The bounds check keeps dates.get in range. The title shows the selected date as
                // year and month, and the adapter refresh redraws the cells with the new
                // selection.
                if (dateView.titleView != null && dateView.adapter != null && dateView.selectedIndex >= 0 && dateView.selectedIndex < dateView.dates.size()) {
                    TextView titleView = dateView.titleView;
                    SimpleDateFormat dateFormat = DateUtil.createFormat("yyyy-MM");
                    ArrayList dates = dateView.dates;
                    titleView.setText(dateFormat.format((Date) dates.get(dateView.selectedIndex)));
                    dateView.adapter.notifyDataSetChanged();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}
