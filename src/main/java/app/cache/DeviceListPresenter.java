/*
 * Turns a list of channel records into large channel item entities, stores that list in the shared
 * item-type registry under this presenter's groupId, and then pushes it to the attached view
 * listener. DeviceListRedrawHandler drives it by calling renderDeviceList with every cached
 * channel when it gets message code 1. Two debug logs, one before the work and one after, bracket
 * the run with wall-clock timestamps. groupId must be set before a render, because it picks the
 * registry slot.
 */
package app.cache;

import com.lc.lib.base.kotlin.ViewJobRegistry;
import com.lc.lib.dispatch.HomeTemplateDispatch;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.model.HomeRepository;
import com.lc.lib.template.entity.ChannelLargeItemEntity;

import app.callback2.DataListener;
import app.home.dispatch.ServerMessageHandler;
import app.util.DateUtil;
import app.util.Logger;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class DeviceListPresenter extends ViewJobRegistry<DataListener> {
    public final HomeRepository repository = new HomeRepository();
    public long groupId;
    public ServerMessageHandler dispatcher;
    public DeviceListRedrawHandler handler;

    /**
     * Builds one large item per channel, in iteration order, stores the list under
     * groupId, then pushes it to the view if still attached.
     */
    public final void renderDeviceList(ArrayList channels) {

        Logger.debug("deviceListTag", "渲染设备列表开始: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"));
        LinkedHashMap registry = HomeTemplateDispatch.INSTANCE.getItemTypeRegistry();
        // groupId is read once, so one render writes to a single slot even if the field changes
        // during the loop.
        long groupId = this.groupId;
        ArrayList items = new ArrayList();
        ArrayList entities = new ArrayList();
        Iterator iterator = channels.iterator();

        while (iterator.hasNext()) {
            HomeChannelInfo channel = (HomeChannelInfo) iterator.next();
            // Each element is cast to HomeChannelInfo, so any other type in the list throws
            // ClassCastException before the registry is touched; product, device and channel ids
            // are copied in that order.
            entities.add(new ChannelLargeItemEntity(channel.getProductId(), channel.getDeviceId(), channel.getChannelId()));
        }

        items.addAll(entities);
        // The key is boxed as a Long, so later lookups must also use a Long: an Integer with the
        // same value would not match.
        Long key = groupId;
        // put replaces any earlier list for this group. An empty channel list still stores and
        // pushes an empty list.
        registry.put(key, items);

        // The registry is updated even when no view is attached or the reference has been cleared;
        // only the push is skipped.
        Reference ref = this.viewRef;
        if (ref != null) {
            DataListener listener = (DataListener) ref.get();
            if (listener != null) {
                listener.onItemsChanged(items);
            }
        }
        Logger.debug("deviceListTag", "渲染设备列表结束: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"));
    }
}
