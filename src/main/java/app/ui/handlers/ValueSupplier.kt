/*
 * Runs a no-argument function whose result depends on kind. target is cast to that kind's type
 * only when invoke runs. Some kinds build and return an object, such as an adapter, dialog, view,
 * highlighter, sound cache or bitmap. Others run side effects and return Unit. Kind 8 builds a
 * channel lookup key and nests kind 9 lazily to get the first related device id. Kind 9 accepts a
 * null target; the other kinds cast target to a non-null type, so a null target makes them throw.
 */
package app.ui.handlers

import android.app.ProgressDialog
import android.content.Context
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.base.ChannelFactory
import app.device.cache.DeviceCache
import app.event.ErrorCodeResult
import gesture.CellWindowGestureListener
import app.live2.LivePlugin
import app.live2.PlayerState
import app.localplayback.CoverAdapter
import app.localplayback.LiveFocusListener
import app.media.ImageCache
import nvr.MediaChannelHolder
import playback.DevPlayPlugin
import app.playback.actions.FactoryLambda
import player2.DevPlayListener
import ui.focus.FocusHighlighter
import com.tellaza.pad.ui.DefinitionDialog
import com.lc.device.model.RelatedDevice
import com.lc.login.component.fragment.BaseAccountFragment
import com.lc.media.components.ui.LCPointToPointView
import com.lorreno.lcsdk.Data.AnalysisData
import com.selradex.play.module.adapter.ItemDragAdapter
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.LCMediaRecordListFragment
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl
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
    override fun invoke(): Any? { return when (kind) {
        // A selectable chooser gets a PTZ adapter with the two items 0 and 1. Otherwise the
        // adapter has only item 0.
        0 -> (target as DefinitionDialog<*>).let { chooser -> if (chooser.selectable) { chooser.PtzAdapter(arrayListOf<Number>(0, 1)); } else { chooser.PtzAdapter(arrayListOf<Number>(0)); } }
        // The ProgressDialog is only created here, with the fragment's activity and a fixed dialog
        // theme. It is not shown.
        1 -> (target as BaseAccountFragment).run { val softTheme = BaseR.style.mobile_common_custom_dialog; ProgressDialog(activity, softTheme); }
        2 -> CoverAdapter((target as PlaybackControllerImpl).ButtonTagHandler())
        // The gesture listener itself becomes the owner of the new long-press handler.
        3 -> CellWindowGestureListener.LongPressHandler(target as CellWindowGestureListener)
        4 -> ImageView(target as Context)
        5 -> {
            // Starts the plugin's current source, by its kind (DevPlayPlugin.openSource).
            (target as DevPlayPlugin).openSource(null)
            // Unit is returned so that side-effect kinds still yield a value.
            Unit
        }
        // A highlighter for this fragment's context, with its shadow set to transparent. Kind 7
        // does the same for the record list, and kind 12 keeps the default shadow.
        6 -> FocusHighlighter((target as LCMediaLivePreviewFragment).context).apply { setShadowResource(LcBaseR.color.transparent) }
        7 -> FocusHighlighter((target as LCMediaRecordListFragment).context).apply { setShadowResource(LcBaseR.color.transparent) }
        8 -> {
            val channel = (target as MediaChannelHolder).getChannel()
            val deviceSerial = channel.deviceSerial
            // The device is looked up by serial and id. A missing device leaves relatedDevices
            // null.
            val info = DeviceCache.instance.getDevice(deviceSerial, channel.deviceId)
            val relatedDevices = info?.relatedDevices
            // Both lazy values are read on the next line, so each is computed exactly once per
            // call.
            val relatedDeviceId = lazy(ValueSupplier(9, relatedDevices))
            val relatedInfo = lazy(FactoryLambda(15, relatedDevices))
            // The key is built from the related info string, the related device id and the text
            // "0". Both values are cast to String.
            ChannelFactory.find(DeviceKeys.helper.buildFallbackKey(relatedInfo.value as String, relatedDeviceId.value as String, 0.toString()))
        }
        // Id of the first related device, or an empty string
        9 -> {
            // A null or empty list yields "". For a list of two devices, only the first one's id
            // is used.
            val devices = target as List<*>?
            if (devices != null && devices.size > 0) {
                val deviceId = (devices[0] as RelatedDevice).deviceId
                // A first device with a null id also falls through to "".
                if (deviceId != null) {
                    // The id leaves invoke directly, skipping the "" fallback.
                    return deviceId
                }
            }
            ""
        }
        10 -> {
            val plugin = target as LivePlugin
            // The timeout result is stored on the presenter before the flags are set and the
            // status is posted.
            plugin.presenter.setResult(AnalysisData.PullStreamResult.timeout)
            DualFlagListener.DualFlagListenerDefaults.onFlags(plugin.presenter, 2)
            // The player receives a status code together with the text "timeout".
            plugin.player.postStatus(100001, "timeout")
            Unit
        }
        11 -> (target as PlayerState).StreamProviderImpl()
        12 -> FocusHighlighter((target as ItemDragAdapter).adapterContext)
        // Each call creates a new focus listener for the cover holder.
        13 -> LiveFocusListener(target as CoverAdapter.CoverViewHolder, 0)
        14 -> ImageCache((target as PlayerPresenter).fragment.requireContext())
        15 -> {
            val context = (target as DevicePresenter).fragment.requireContext()
            val sound = ImageCache(context)
            // The capture sound is loaded into the sound pool with priority 1. Its id is kept both
            // in soundId and under key 0 in soundIds.
            sound.soundId = sound.soundPool.load(context, PadBaseR.raw.play_capture, 1)
            sound.soundIds.put(0, sound.soundId)
            sound
        }
        16 -> {
            val notifier = target as DevPlayListener
            // The pending seek timeout is cancelled before listeners receive ErrorCodeResult(0).
            notifier.dispatcher.cancelTimerTask()
            // Listeners receive ErrorCodeResult(0) only after the dispatcher's timer task has been
            // cancelled.
            notifier.notifyListeners(ErrorCodeResult(0))
            Unit
        }
        else -> (target as LCPointToPointView).resources.getDrawable(MediaR.mipmap.video_btn_three_cameras_zhinakanna_n).toBitmap()
    } }
}
