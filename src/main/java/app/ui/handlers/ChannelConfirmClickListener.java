/*
 * Click handler for the channel selection dialog whose behaviour is fixed by kind at construction.
 * Kinds 0 and 1 toggle one channel's selection through its row holder's check view. The
 * three-argument constructor sets kind to 2, which makes the listener the confirm button. It
 * collects a key for each selected channel and passes the list to the callback, or shows a toast
 * when nothing is selected. Every branch reports the click to the Sensors Data tracker.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.base.ChannelContext;
import toast.ToastUtil;
import app.service.DeviceKeys;

import com.tellaza.pad.base.R;
import com.tellaza.pad.ui.ChannelSelectDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class ChannelConfirmClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are row toggles; any other value is the confirm action.
     */
    public final int kind;
    public final ChannelSelectDialog dialog;
    /**
     * A Context for the confirm button, a ChannelContext for row toggles.
     */
    public final Object context;
    /**
     * The Function1 callback for the confirm button, the ChannelHolder for row toggles; a mismatch
     * with kind throws on the cast.
     */
    public final Object extra;

    public ChannelConfirmClickListener(ChannelSelectDialog dialog, Context context, kotlin.jvm.functions.Function1 callback) {
        this.kind = 2;
        this.dialog = dialog;
        this.context = context;
        this.extra = callback;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object context = this.context;
        ChannelSelectDialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                ImageView checkView = ((ChannelSelectDialog.ChannelHolder) extra).checkView;
                ChannelSelectDialog.toggleSelection(dialog, (ChannelContext) context, checkView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ImageView checkView = ((ChannelSelectDialog.ChannelHolder) extra).checkView;
                ChannelSelectDialog.toggleSelection(dialog, (ChannelContext) context, checkView);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int type = ChannelSelectDialog.DEFAULT_TYPE;
                ArrayList list = new ArrayList();
                // Selection is looked up by sign key in selectedMap, so the list follows the
                // dialog's channel order, not the order in which channels were picked.
                for (ChannelContext channelContext : dialog.channels) {
                    if (dialog.selectedMap.containsKey(channelContext.getSignKey())) {
                        DeviceKeys.KeyBuilder helper = DeviceKeys.helper;
                        String valueOf = String.valueOf(channelContext.channelNo);
                        // The key is built from serial, device id and the channel number as text;
                        // channel 3 passes "3".
                        list.add(helper.buildFallbackKey(channelContext.deviceSerial, channelContext.deviceId, valueOf));
                    }
                }
                // An empty selection shows a toast and skips the callback, so the receiver only
                // ever gets a non-empty list.
                if (list.isEmpty()) {
                    ToastUtil.show(R.string.video_edit_toast_choose_video_at_least);
                } else {
                    ((kotlin.jvm.functions.Function1) extra).invoke(list);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    /**
     * Used for row toggles: i1 becomes kind, the channel becomes context and the holder becomes
     * extra.
     */
    public ChannelConfirmClickListener(ChannelSelectDialog dialog, ChannelContext channelContext, ChannelSelectDialog.ChannelHolder channelHolder, int i, int i1) {
        this.kind = i1;
        this.dialog = dialog;
        this.context = channelContext;
        this.extra = channelHolder;
    }
}
