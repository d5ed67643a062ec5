package com.lc.lf.configs;

import java.util.Arrays;
import java.util.Collection;

import app.protocol.ProtocolProvider;
import app.push.dispatch.CallDispatchHandler;
import app.push.dispatch.LinkageDispatchHandler;
import app.push.dispatch.PicViewDispatchHandler;
import app.push.dispatch.SosDispatchHandler;
import app.push.dispatch.SubMsgListDispatchHandler;
import app.push.dispatch.VideoLeaveDispatchHandler;
import app.push.dispatch.VideoRecordDispatchHandler;
import app.push.dispatch.WebDetailMessageHandler;
import app.push.dispatch2.DeviceOfflineExecute;
import app.push.dispatch2.DeviceOnlineExecute;
import app.push.dispatch2.DeviceRefreshExecute;
import app.push.dispatch2.DeviceStatusChangedExecute;
import app.push.dispatch2.ModifyPropertyExecute;
import app.push.dispatch2.PropertyChangedExecute;
import app.push.dispatch2.PropertyEventDispatch;
import app.sort.SortableEntry;

/**
 * The action routes of the LCPushModule module, which app.protocol2.ProtocolManager loads by this
 * name: each protocol under its module (group) and method (title), as an action URL
 * "lc://module/method?..." names it (ActionHelper looks up module + method). The push alarms go
 * under "alarm" (alarm/call, alarm/videoRecord as the message list and pushes name them), the
 * device events under "device" (device/propertyChanged, device/refresh as IotManager and
 * PropertyDispatcher send them); each other handler under its own name in the same form.
 */
public final class Lf$$Container$$Protocol$$LCPushModule implements ProtocolProvider {
    @Override
    public Collection<SortableEntry> provideProtocols() {
        return Arrays.asList(
                SortableEntry.of(CallDispatchHandler.class, "alarm", "call"),
                SortableEntry.of(VideoRecordDispatchHandler.class, "alarm", "videoRecord"),
                SortableEntry.of(PicViewDispatchHandler.class, "alarm", "picView"),
                SortableEntry.of(SosDispatchHandler.class, "alarm", "sos"),
                SortableEntry.of(LinkageDispatchHandler.class, "alarm", "linkage"),
                SortableEntry.of(VideoLeaveDispatchHandler.class, "alarm", "videoLeave"),
                SortableEntry.of(SubMsgListDispatchHandler.class, "alarm", "subMsgList"),
                SortableEntry.of(WebDetailMessageHandler.class, "alarm", "webDetail"),
                SortableEntry.of(PropertyChangedExecute.class, "device", "propertyChanged"),
                SortableEntry.of(DeviceRefreshExecute.class, "device", "refresh"),
                SortableEntry.of(DeviceOnlineExecute.class, "device", "online"),
                SortableEntry.of(DeviceOfflineExecute.class, "device", "offline"),
                SortableEntry.of(DeviceStatusChangedExecute.class, "device", "statusChanged"),
                SortableEntry.of(ModifyPropertyExecute.class, "device", "modifyProperty"),
                SortableEntry.of(PropertyEventDispatch.class, "device", "propertyEvent"));
    }
}
