/*
 * Handles the select-all control of the channel selection dialog. For any kind other than 0, each
 * click flips the select-all button. It then either adds every channel to the dialog's selectedMap
 * by sign key or clears the map, and redraws the list through the adapter. Kind 0 only records the
 * click.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ChannelContext;

import com.tellaza.pad.ui.ChannelSelectDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public final class SelectAllClickListener implements View.OnClickListener {

    public final int kind;

    public final ChannelSelectDialog dialog;

    public SelectAllClickListener(ChannelSelectDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChannelSelectDialog channelSelectDialog = this.dialog;
                int type = ChannelSelectDialog.DEFAULT_TYPE;
                channelSelectDialog.getClass();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ChannelSelectDialog channelSelectDialog2 = this.dialog;
                ImageView imageView = channelSelectDialog2.selectAllButton;
                // The state is flipped first and then read back, so the new state decides whether
                // to select all or clear.
                imageView.setSelected(!imageView.isSelected());
                boolean z = imageView.isSelected();
                HashMap selectedMap = channelSelectDialog2.selectedMap;
                if (z) {
                    for (ChannelContext channelContext : channelSelectDialog2.channels) {
                        // Channels already in the map keep their entry; only missing sign keys are
                        // added.
                        if (!selectedMap.containsKey(channelContext.getSignKey())) {
                            selectedMap.put(channelContext.getSignKey(), channelContext);
                        }
                    }
                } else {
                    // Clearing deselects every channel, including any that were picked one by one
                    // before.
                    selectedMap.clear();
                }
                RecyclerView.Adapter adapter = channelSelectDialog2.adapter;
                if (adapter != null) {
                    // notifyDataSetChanged rebinds every row so each check view reflects the map;
                    // a null adapter skips the redraw, but the map has still changed.
                    adapter.notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
