/*
 * Listener for the multi-select checkbox of one alarm message. It holds the edit adapter and the
 * alarm message it was built with, and both are fixed for its lifetime.
 */
package pad.playback.message;

import android.widget.CompoundButton;

import com.tellaza.pad.playback.adapter.MessageEditAdapter;
import com.tellaza.pad.playback.bean.UniAlarmMessageInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.NoWhenBranchMatchedException;

/**
 * 封装报警消息多选框的点击事件
 */
public final class MessageCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Because both fields are final, each checkbox row needs its own listener bound to its own
     * message.
     */
    public final MessageEditAdapter adapter;
    public final UniAlarmMessageInfo alarmInfo;

    public MessageCheckListener(MessageEditAdapter adapter, UniAlarmMessageInfo alarmInfo) {
        this.adapter = adapter;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        // 选中与取消选中两种状态都会抛出空指针异常
        if (enable) {
            alarmInfo.getId();
            throw null;
        }
        if (!enable) {
            alarmInfo.getId();
            throw null;
        }
        NoWhenBranchMatchedException exception = new NoWhenBranchMatchedException();
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        throw exception;
    }
}
