package app.ui.handlers

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.base.ChannelFactory
import app.base.DevCheckAction
import app.device.cache.DeviceCache
import app.event.ErrorCodeResult
import app.events.EventNotifier
import gesture.CellWindowGestureListener
import app.live2.LivePlugin
import app.live2.PlayerState
import app.localplayback.CoverAdapter
import app.localplayback.LiveFocusListener
import playpreview.LivePreListPlayMediaManager
import app.media.ImageCache
import nvr.MediaChannelHolder
import playback.DevPlayPlugin
import playback.PlayStreamAction
import app.playback.actions.FactoryLambda
import player2.DevPlayListener
import app.player2.PlaybackSpeedPresenter
import ui.focus.FocusHighlighter
import com.tellaza.pad.ui.DefinitionDialog
import com.lc.device.model.RelatedDevice
import com.lc.login.component.fragment.BaseAccountFragment
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCIPDevSource
import com.lc.media.components.dev.source.LCNetDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.ui.LCPointToPointView
import com.lorreno.lcsdk.Data.AnalysisData
import com.selradex.play.module.adapter.ItemDragAdapter
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.LCMediaRecordListFragment
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl
import monitor.MonitorAction
import app.fragment.DevicePresenter
import app.fragment.PlayerPresenter
import app.service.DeviceKeys
import app.player4.DualFlagListener
import com.tellaza.base.R as BaseR
import com.tellaza.pad.base.R as PadBaseR
import com.lc.base.R as LcBaseR
import com.lc.media.components.R as MediaR

// Value factories and deferred actions from several classes, chosen by kind.
class ValueSupplier(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    /**
     * Each call builds a new object; kinds 5, 10 and 16 run actions and return Unit instead.
     */
    override fun invoke(): Any? { return when (kind) {
        // Selectable dialogs get options 0 and 1; otherwise only 0.
        0 -> (target as DefinitionDialog).let { chooser -> if (chooser.selectable) { chooser.PtzAdapter(arrayListOf(0, 1)); } else { chooser.PtzAdapter(arrayListOf(0)); } }
        1 -> (target as BaseAccountFragment).run { val softTheme = BaseR.style.mobile_common_custom_dialog; ProgressDialog(activity, softTheme); }
        2 -> CoverAdapter((target as PlaybackControllerImpl).ButtonTagHandler())
        3 -> CellWindowGestureListener.LongPressHandler(target as CellWindowGestureListener)
        4 -> ImageView(target as Context)
        5 -> {
            val plugin = target as DevPlayPlugin
            // State is compared as a string; only the exact value "PLAYING" counts as playing.
            val playingPlugin = if (plugin.playListener.state == "PLAYING") plugin else null
            val controlHandler = plugin.player
            if (playingPlugin != null) {
                DualFlagListener.DualFlagListenerDefaults.notifyState(controlHandler, 3)
            }
            val listener = plugin.playListener
            val callback = listener as DevPlayListener
            callback.seek(35000L, FactoryLambda(12, plugin))
            // The start time is stamped before any parameter check, so it is set even when the
            // source is rejected.
            plugin.playStartMillis = System.currentTimeMillis()
            val controller = controlHandler as PlaybackSpeedPresenter
            // currentSource!! throws when no source is set, so the type dispatch below never sees
            // null.
            controller.sdkPlayer.setSEnhanceMode(plugin.currentSource!!.noiseLevel)
            controller.sdkPlayer.setEnableHWDecode(plugin.currentSource!!.isSupportHardDecoding)
            val source = plugin.currentSource
            // Each source type starts playing only when its login parameters are present
            if (source is LCFileDevSource) {
                val action = PlayStreamAction(source, plugin, 0)
                // File sources also need fileName and psk, and did must be non-empty, not merely
                // non-null.
                if (source.fileName != null && source.authName != null && source.psk != null && source.authPassword != null && !TextUtils.isEmpty(source.did)) {
                    action.invoke()
                } else {
                    listener.postStatus(100004, "param is valid")
                }
            } else if (source is LCTimeDevSource) {
                // Time sources leave the parameter check to runIfValid.
                plugin.runIfValid(FactoryLambda(13, source), PlayStreamAction(source, plugin, 1))
            } else if (source is LCNetDevSource) {
                val action = DevCheckAction(1, plugin, source)
                if (source.authPassword != null && source.authName != null && source.did != null) {
                    action.invoke()
                } else {
                    listener.postStatus(100004, "param is valid")
                }
            } else if (source is LCIPDevSource) {
                val action = PlayStreamAction(plugin, source)
                if (source.authPassword != null && source.authName != null && source.did != null) {
                    action.invoke()
                } else {
                    listener.postStatus(100004, "param is valid")
                }
            } else {
                // Any other source type is reported through the same status code, with "timeout"
                // as the message.
                callback.postStatus(100004, "timeout")
            }
            Unit
        }
        6 -> FocusHighlighter((target as LCMediaLivePreviewFragment).context).apply { setShadowResource(LcBaseR.color.transparent) }
        7 -> FocusHighlighter((target as LCMediaRecordListFragment).context).apply { setShadowResource(LcBaseR.color.transparent) }
        8 -> {
            val channel = (target as MediaChannelHolder).mediaChannel
            val deviceSerial = channel.deviceSerial
            val info = DeviceCache.instance.getDevice(deviceSerial, channel.deviceId)
            val relatedDevices = info?.relatedDevices
            // Both values are computed only when buildKey's arguments are evaluated;
            // relatedDeviceId is "" when there are no related devices.
            val relatedDeviceId = lazy(ValueSupplier(9, relatedDevices))
            val relatedInfo = lazy(FactoryLambda(15, relatedDevices))
            // Both casts throw unless the lazy values are Strings; the last key part is always
            // "0".
            ChannelFactory.find(DeviceKeys.helper.buildKey(relatedInfo.value as String, relatedDeviceId.value as String, 0.toString()))
        }
        // Id of the first related device, or an empty string
        9 -> {
            val devices = target as List<*>?
            if (devices != null && devices.size > 0) {
                // Only the first entry is read; a null deviceId there yields "" even if later
                // entries have one.
                val deviceId = (devices[0] as RelatedDevice).deviceId
                if (deviceId != null) {
                    return deviceId
                }
            }
            ""
        }
        10 -> {
            val plugin = target as LivePlugin
            plugin.presenter.setResult(AnalysisData.PullStreamResult.timeout)
            DualFlagListener.DualFlagListenerDefaults.onFlags(plugin.presenter, 2)
            plugin.player.postStatus(100001, "timeout")
            Unit
        }
        11 -> (target as PlayerState).StreamProviderImpl()
        12 -> FocusHighlighter(ItemDragAdapter.contextOf(target as ItemDragAdapter))
        13 -> LiveFocusListener(target as CoverAdapter.CoverViewHolder, 0)
        14 -> ImageCache((target as PlayerPresenter).contentView.context)
        15 -> {
            val context = (target as DevicePresenter).contentView.context
            val sound = ImageCache(context)
            // The loaded id is kept both in soundId and under key 0 of soundIds.
            sound.soundId = sound.soundPool.load(context, PadBaseR.raw.play_capture, 1)
            sound.soundIds.put(0, sound.soundId)
            sound
        }
        16 -> {
            val notifier: EventNotifier = target as DevPlayListener
            // Listeners receive ErrorCodeResult(0) only after stop() has returned.
            notifier.stop()
            notifier.notifyListeners(ErrorCodeResult(0))
            Unit
        }
        17 -> MonitorAction((target as LivePreListPlayMediaManager).PasswordDialogCallback(), 2)
        else -> (target as LCPointToPointView).resources.getDrawable(MediaR.mipmap.video_btn_three_cameras_zhinakanna_n).toBitmap()
    } }
}
