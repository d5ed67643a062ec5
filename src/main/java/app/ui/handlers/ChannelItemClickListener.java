/*
 * Toggles one channel row in the channel selection dialog on click. It passes the dialog, the
 * row's channel and the row's check view to ChannelSelectDialog.toggleSelection, then reports the
 * click to the Sensors Data tracker. Every kind value runs these same steps.
 */
package app.ui.handlers;

import android.view.View;

import app.base.ChannelContext;

import com.tellaza.pad.ui.ChannelSelectDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final ChannelContext channel;

    public final ChannelSelectDialog dialog;

    public final int kind;
    /**
     * Supplies the check view that toggleSelection updates for this row.
     */
    public final ChannelSelectDialog.ChannelHolder holder;

    public ChannelItemClickListener(ChannelSelectDialog dialog, ChannelContext channelContext, ChannelSelectDialog.ChannelHolder channelHolder, int i, int i1) {
        this.kind = i1;
        this.dialog = dialog;
        this.channel = channelContext;
        this.holder = channelHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ChannelSelectDialog.toggleSelection(this.dialog, this.channel, this.holder.checkView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                ChannelSelectDialog.toggleSelection(this.dialog, this.channel, this.holder.checkView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
