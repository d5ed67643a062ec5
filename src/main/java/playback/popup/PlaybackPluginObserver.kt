package playback.popup

import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import event.EmptyCellViewEvent
import event.OpenChannelSelectMenuEvent
import event.WindowSelectedEvent
import java.util.Observable
import java.util.Observer

class PlaybackPluginObserver(val plugin: PlaybackPlugin) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        // Null args and unknown event types are ignored. The channel menu event is matched but
        // does nothing: playback opens no channel menu.
        if (arg != null) {
            if (arg is EmptyCellViewEvent) {
                // 选中空视频窗口
                plugin.switchChannel(0, "", "")
            } else if (arg is OpenChannelSelectMenuEvent) {

            } else if (arg is WindowSelectedEvent) {
                // 视频窗口通道选中事件
                val deviceId = arg.did
                val productId = arg.pid

                plugin.switchChannel(arg.cid, deviceId, productId)
            }
        }
    }
}
