package app.playback.actions

import action.SourceAction

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.activity.ComponentActivity

import cache.CloudCacheManager

import cloud.CloudModule
import cloud.CloudRepository
import cloud.CloudService

import calrerio.CalreRioController
import cloudrecordplayer.CalreRioPlayer
import cloudrecordstate.CalreRioListener

import com.common.view.view.common_view.base.CommonLoadingDialog
import com.tellaza.pad.base.BaseFragmentDelegate
import com.tellaza.pad.base.R
import com.tellaza.pad.home.TvHomeAdapter
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.home.views.HomeGridLayoutManager
import com.tellaza.pad.play.BasePlayFragment
import com.lc.device.model.RelatedDevice
import com.lc.lib.base.kotlin.BaseFragment
import com.lc.login.component.R as LoginR
import com.lc.login.component.fragment.LoginFragment
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.live.source.LCDHLiveSource
import com.lc.media.components.live.source.LCIPLiveSource
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.ui.live.LCThreeCastView
import com.lorreno.lcsdk.Data.AnalysisData
import com.lorreno.lcsdk.LCSDK_Talk
import com.selradex.play.module.adapter.ItemDragAdapter
import com.selradex.play.module.adapter.ItemDragAdapter.DragViewHolder.HolderCapture
import com.selradex.play.module.adapter.ItemDragAdapter.DragViewHolder.PlayerCallback
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter

import config.IotConfig

import gesture.FishEyeHelper
import gesture.FishEyeHelper.FishEyeSensor

import deviceinfo.DeviceHolder

import devicerecord.DeviceRecordController
import devicerecordplayer.DeviceRecordPlayer
import devicerecordstate.DeviceRecordListener

import dragplay.DragPlayView

import event.PlayEvent

import fileplay.FilePlayController
import fileplayer.FilePlayer
import fileplaystate.FilePlayListener

import iot.IotClient

import lazyinit.InitAction

import app.live2.LivePlugin
import app.live2.PlayTask
import app.live2.PlayerState
import app.player4.DualFlagListener
import app.player4.PlayListener
import app.ui.handlers.ValueSupplier
import media.link.LinkTypeResolver
import liveplayer.LivePlayer
import livestate.LivePlayListener

import loading.LoadingDialog

import logconfig.LogConfig

import module.CloudDependencies

import org.json.JSONObject

import panel.ControlPanel
import paneladapter.ControlAdapter

import playbase.BasePlayListener
import playbase.LiveLog

import player.BasePlayController
import player.ErrorTask
import player.PlayStateListener
import player.PlayerWrapper
import player.StateTask
import player.StatusReporter

import recordtick.RecordTickAction

import support.DelayTask
import support.MediaContentObserver

import talk.TalkSession
import talkstate.TalkListener

import threecast.ThreeCastController

import touch.TouchHandler

import widget.DispatchLambda
import widget.SettingPopupWindow

/**
 * No-argument function whose [invoke] body is chosen by [kind];
 * [target] is the value it was created with.
 */
class FactoryLambda(
    val kind: Int,
    val target: Any?,
) : () -> Any? {

    /**
     * These constructors fix the kind at 24 and 28. The adapter and position arguments are not
     * kept.
     */
    constructor(holder: ItemDragAdapter.DragViewHolder, adapter: ItemDragAdapter) : this(24, holder)

    constructor(adapter: PlayMessageListAdapter, position: Int) : this(28, adapter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each kind casts target to its own type, so a target of the wrong type throws
        // ClassCastException.
        return when (kind) {
    0 -> {
                val pluginWindow = target as PlaybackMenu
                val popup = SettingPopupWindow(pluginWindow.fragment.requireContext())
                popup.setAnimationStyle(R.style.PopupDialog)
                popup
            }
            1 -> {
                val config = (target as CloudModule).createConfig()
                CloudService(config)
            }
            2 -> ComponentActivity.g(target as ComponentActivity)
            3 -> {
                val dependencies = target as CloudDependencies
                val iotClient = dependencies.iotClient as IotClient
                val cm = dependencies.cloudCacheManager.value as CloudCacheManager
                val adapter = CloudRepository()
                lazy(InitAction(11))
                Handler(Looper.getMainLooper())
                adapter
            }
            4 -> {
                val basePlayFragment = target as BaseFragmentDelegate
                LoadingDialog(basePlayFragment.fragment.requireActivity())
            }
            5 -> TvHomeAdapter.createItemHelper(target as TvHomeAdapter)
            6 -> {
                val fragment = target as TvHomeFragment
                HomeGridLayoutManager(fragment.activity, 2, 1, false).apply {
                    isLocked = false
                    focusPosition = -1
                    nextFocusPosition = -1
                    isSmoothScrolling = false
                }
            }
            7 -> {
                val baseFragment = target as BaseFragment
                LoadingDialog(baseFragment.requireActivity())
            }
            8 -> {
                val fragment = target as LoginFragment
                CommonLoadingDialog(
                    fragment.requireContext(),
                    fragment.getString(LoginR.string.confirm_login_on_phone),
                    LoginR.style.mobile_common_custom_transparent_dialog,
                )
            }
            // Malformed JSON throws JSONException, and a null target fails the cast.
            9 -> JSONObject(target as String)
            10 -> {
                val helper = target as FishEyeHelper
                val handler = helper.appContext()
                FishEyeSensor(helper, handler)
            }
            11 -> {
                val view = target as LCThreeCastView
                TouchHandler(ThreeCastController(view))
            }
            // On a cloud record timeout the pull result is reported as timeout, then status 2,
            // then onError 100001.
            12 -> {
                val controller: BasePlayController = target as CalreRioController
                (controller.player as CalreRioPlayer).reportPullResult(AnalysisData.PullStreamResult.timeout)
                StatusReporter.Default.report(controller.player, 2)
                (controller.listener as CalreRioListener).onError(100001, "timeout")
                Unit
            }
            13 -> {
                // True only for a non-null source with a non-empty did and non-null streamType,
                // authName, authPassword and psk.
                val src = target as LCTimeDevSource?
                val did = src?.did
                // isEmpty is true for a null source, so src is non-null past the first check
                !(TextUtils.isEmpty(did) || src!!.streamType == null || src.authName == null || src.authPassword == null || src.psk == null)
            }
            14 -> {
                val deviceHolder = target as DeviceHolder
                // False whenever the holder itself has no device.
                if (deviceHolder.device() != null) deviceHolder.parent.device().hasPlugin("cm_realTimeStreamMD") else false
            }
            15 -> {
                // A null or empty list, or a null productId on the first entry, gives an empty
                // string.
                val list = (target as List<RelatedDevice>?)?.takeIf { it.size > 0 }
                list?.get(0)?.productId ?: ""
            }
            16 -> {
                val controller = target as LivePlugin
                // Status 3 is reported only when the listener was already in "PLAYING" before this
                // start.
                val playingController = if (controller.player.state == "PLAYING") controller else null
                val player = controller.presenter
                if (playingController != null) {
                    DualFlagListener.DualFlagListenerDefaults.onFlags(player, 3)
                }
                val listener: PlayListener = controller.player
                @Suppress("UNCHECKED_CAST")
                listener.dispatchSeekEvent(35000L, ValueSupplier(10, controller) as () -> Unit)
                controller.startTime = System.currentTimeMillis()
                val livePlayer: LinkTypeResolver = player
                // Both settings are applied before any start path. A null source throws here,
                // before any type check.
                livePlayer.mediaWindow.setSEnhanceMode(controller.source!!.noiseLevel)
                livePlayer.mediaWindow.setEnableHWDecode(controller.source!!.isSupportHardDecoding)
                // A source of none of these three types starts nothing, yet the 35 s timeout above
                // is already armed. A when takes the first matching branch, so if the IP and DH
                // types extend LCLiveSource they must stay above it.
                when (val video = controller.source) {
                    is LCIPLiveSource -> {
                        // Kind 17 is the validity check for this path. Unlike the other checks, it
                        // also requires a non-empty localIP.
                        @Suppress("UNCHECKED_CAST")
                        controller.runIfValid(FactoryLambda(17, video) as () -> Boolean, PlayTask(controller, video) as () -> Unit)
                    }
                    is LCDHLiveSource -> {
                        val action = SourceAction(2, controller, video)
                        if (!(video.authName == null || video.psk == null || video.authPassword == null || TextUtils.isEmpty(video.did))) {
                            action.invoke()
                        } else {
                            listener.postStatus(100004, "param is valid")
                        }
                    }
                    is LCLiveSource -> {
                        // The source is logged only when LogConfig.level is above 0.
                        LiveLog.takeIf { LogConfig.level > 0 }?.let {
                            Log.e("LCLivePlugin----306846", video.toString())
                        }
                        val action = PlayTask(video, controller)
                        // Unlike the DH branch, did only has to be non-null here, so an empty did
                        // still starts playback.
                        if (!(video.authName == null || video.psk == null || video.authPassword == null || video.did == null)) {
                            action.invoke()
                        } else {
                            listener.postStatus(100004, "param is valid")
                        }
                    }
                }
                Unit
            }
            17 -> {
                val liveSource = (target as LCIPLiveSource)
                // True only when authName, psk and authPassword are non-null and both did and
                // localIP are non-empty.
                !(liveSource.authName == null ||
                        liveSource.psk == null ||
                        liveSource.authPassword == null ||
                        TextUtils.isEmpty(liveSource.did) ||
                        TextUtils.isEmpty(liveSource.localIP))
            }
            18 -> {
                val context = (target as PlayerState).context
                LivePlugin(context)
            }
            19 -> {
                val panel = target as ControlPanel
                ControlAdapter(panel.ClickListener())
            }
            20 -> {
                // The no-argument Handler binds to the calling thread's Looper and throws on a
                // thread that has none.
                val handler = Handler()
                MediaContentObserver(target as BasePlayFragment, handler)
            }
            21 -> {
                val endpoint = (target as IotConfig).endpoint
                IotClient(endpoint)
            }
            // Unlike the cloud and file timeouts, this reports status 3 and hands a StateTask to
            // the listener scope instead of calling onError.
            22 -> {
                val controller: BasePlayController = target as DeviceRecordController
                (controller.player as DeviceRecordPlayer).reportPullResult(AnalysisData.PullStreamResult.timeout)
                StatusReporter.Default.report(controller.player, 3)
                val listener: PlayStateListener = controller.listener as DeviceRecordListener
                kotlin.reflect.p_2.C(listener.scope, StateTask(listener, 3))
                Unit
            }
            23 -> (target as MediaContentObserver).fragment.requireContext().contentResolver
            24 -> {
                val holder = target as ItemDragAdapter.DragViewHolder
                val context = holder.itemView.context
                val controller = holder.playController()
                DragPlayView(context, controller, HolderCapture(holder), PlayerCallback(holder))
            }
            25 -> {
                (target as TalkSession).talkSdk
                // The talk is stopped before the error task is handed to the listener scope.
                LCSDK_Talk.stopTalk(false)
                val talkListener: TalkListener = LCSDK_Talk.mListener
                kotlin.reflect.p_2.C(talkListener.scope, ErrorTask(talkListener, 100001, 1))
                Unit
            }
            26 -> {
                val plugin = target as PlayRecordVideoPlugin
                // RecordTickAction runs after a 3000 ms delay.
                DelayTask(3000L, RecordTickAction(plugin))
            }
            27 -> {
                val b_ : BasePlayListener = target as LivePlayListener
                b_.reset()
                // reset runs before PlayEvent(0) is dispatched. Swapping them would dispatch the
                // event before the reset.
                b_.dispatchEvent(PlayEvent(0))
                Unit
            }
            28 -> {
                // This only checks the target type and returns Unit.
                target as PlayMessageListAdapter
                Unit
            }
            else -> {
                // Every kind not listed above, including negative ones, runs the file playback
                // timeout: status 2, then onError 100001.
                val controller: BasePlayController = target as FilePlayController
                (controller.player as FilePlayer).reportPullResult(AnalysisData.PullStreamResult.timeout)
                StatusReporter.Default.report(controller.player, 2)
                (controller.listener as FilePlayListener).onError(100001, "timeout")
                Unit
            }
        }
    }
}
