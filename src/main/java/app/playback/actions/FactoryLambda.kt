/*
 * Bundles no-argument factories and checks chosen by kind: building a popup dialog, parsing JSON,
 * validating source credentials, reading a product id, starting live playback, creating a plugin
 * or IoT client, and deleting a list message. Each branch casts target to what it needs, so a
 * wrong target throws ClassCastException and an unknown kind throws IllegalArgumentException.
 * Kinds 16 and 17 work together: starting playback of an IP source passes a kind 17 instance to
 * runIfValid as its validity check.
 */
package app.playback.actions

import action.SourceAction

import android.text.TextUtils
import android.util.Log

import app.live2.LivePlugin
import app.live2.PlayTask
import app.live2.PlayerState
import app.log.LogChunker
import app.player4.DualFlagListener
import app.player4.PlayListener
import app.ui.handlers.ValueSupplier
import app.ui.handlers.VerticalDefinitionDialog

import com.lc.device.model.RelatedDevice
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.live.source.LCDHLiveSource
import com.lc.media.components.live.source.LCIPLiveSource
import com.lc.media.components.live.source.LCLiveSource
import com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter

import device.password.RecordManager
import iot.IotClient
import media.link.LinkTypeResolver

import org.json.JSONObject

/**
 * No-argument function whose [invoke] body is chosen by [kind];
 * [target] is the value it was created with.
 */
class FactoryLambda(
    val kind: Int,
    val target: Any?,
) : () -> Any? {

    /**
     * This constructor fixes the kind at 28: the message at position of the adapter is deleted.
     */
    constructor(adapter: PlayMessageListAdapter, position: Int) : this(28, adapter to position)

    /**
     * The unchecked casts cover the generic List and Pair targets and the casts to function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // The voice-change popup of the helper's fragment, opening with the PopupDialog animation.
            0 -> VerticalDefinitionDialog((target as LivePreviewHelper).fragment.requireContext()).apply {
                animationStyle = com.tellaza.pad.base.R.style.PopupDialog
            }
            // Throws JSONException when the string is not valid JSON.
            9 -> JSONObject(target as String)
            13 -> {
                val src = target as LCTimeDevSource?
                val did = src?.did
                // isEmpty is true for a null source, so src is non-null past the first check
                !(TextUtils.isEmpty(did) || src!!.streamType == null || src.authName == null || src.authPassword == null || src.psk == null)
            }
            15 -> {
                // A null or empty list gives null here, so the result falls back to an empty
                // string, as it also does for a null productId.
                val list = (target as List<RelatedDevice>?)?.takeIf { it.size > 0 }
                list?.get(0)?.productId ?: ""
            }
            16 -> {
                val controller = target as LivePlugin
                val playingController = if (controller.player.state == "PLAYING") controller else null
                val player = controller.presenter
                if (playingController != null) {
                    DualFlagListener.DualFlagListenerDefaults.onFlags(player, 3)
                }
                val listener: PlayListener = controller.player
                @Suppress("UNCHECKED_CAST")
                listener.seek(35000L, ValueSupplier(10, controller) as () -> Unit)
                controller.startTime = System.currentTimeMillis()
                val livePlayer: LinkTypeResolver = player
                // source!! throws NullPointerException when the plugin has no source, before any
                // branch below runs.
                livePlayer.mediaWindow.setSEnhanceMode(controller.source!!.noiseLevel)
                livePlayer.mediaWindow.setEnableHWDecode(controller.source!!.isSupportHardDecoding)
                // A source matching no branch is left unplayed, and the result is still Unit.
                when (val video = controller.source) {
                    is LCIPLiveSource -> {
                        @Suppress("UNCHECKED_CAST")
                        controller.runIfValid(FactoryLambda(17, video) as () -> Boolean, PlayTask(controller, video) as () -> Unit)
                    }
                    is LCDHLiveSource -> {
                        val action = SourceAction(2, controller, video)
                        // The action runs only when name, PSK and password are set and did is
                        // non-empty; otherwise status 100004 is posted to the listener.
                        if (!(video.authName == null || video.psk == null || video.authPassword == null || TextUtils.isEmpty(video.did))) {
                            action.invoke()
                        } else {
                            listener.postStatus(100004, "param is valid")
                        }
                    }
                    is LCLiveSource -> {
                        // The source is logged only when the log level is above 0.
                        if (LogChunker.maxLevel > 0) {
                            Log.e("LCLivePlugin----306846", video.toString())
                        }
                        val action = PlayTask(video, controller)
                        // Unlike the DH branch, did is only checked for null here, so an empty did
                        // still plays.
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
                // Besides the credentials, an IP source needs a non-empty did and local IP.
                !(liveSource.authName == null ||
                        liveSource.psk == null ||
                        liveSource.authPassword == null ||
                        TextUtils.isEmpty(liveSource.did) ||
                        TextUtils.isEmpty(liveSource.localIP))
            }
            18 -> {
                val context = (target as PlayerState).context
                // Each call creates a new plugin from the state's context.
                LivePlugin(context)
            }
            21 -> {
                // The record manager's IoT client, named by the manager's tag.
                IotClient((target as RecordManager).tag)
            }
            28 -> {
                val (adapter, position) = target as Pair<PlayMessageListAdapter, Int>
                // messages[position] throws when position is out of range; with no onDelete set
                // the result is null.
                adapter.onDelete?.invoke(adapter.messages[position])
            }
            else -> throw IllegalArgumentException("FactoryLambda kind $kind")
        }
    }
}
