/*
 * Reacts to device property events for the live preview held by a LivePluginHolder: kind 0 handles
 * "wakeupStatus", and any other kind handles "closeCamera". An event is applied only when its
 * device matches the current play source, and the work runs with presenter3 as receiver, reaching
 * its preference store, channel info and cover views. An open event restores the cover, controls
 * and playback. A close event stops playback, persists the closed state, hides the video and PTZ
 * controls and may show a one-button dialog. Other identifiers are ignored.
 */
package app.live.plugin

import reflect2.MiscHelpers.Companion.setVisible
import android.text.TextUtils
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.device.event.PropertiesEvent
import com.callevex.module.R
import app.file.EmptyConfirmListener
import app.iot.IdentifiedRef
import device.properties.PropertiesEventCallback
import app.util.Logger
import reflect2.MiscHelpers

class CameraStateHandler(val livePlugin: LivePluginHolder, val kind: Int) :
    PropertiesEventCallback {

    override fun onPropertyEvent(event: PropertiesEvent, ref: IdentifiedRef, value: Any?) {
        val plugin = livePlugin.livePlugin
        when (kind) {
            0 -> {
                if (ref.identifier == "wakeupStatus") {
                    // value must be a non-null Boolean, or this cast throws, as in the closeCamera
                    // branch.
                    val enable = value as Boolean
                    val deviceSn = event.deviceId
                    val channelId = event.channelId
                    val productId = event.productId
                    Logger.debug(
                        "LivePreviewPlugin",
                        "processWakeStatus , enable== $enable deviceSn == $deviceSn , cid == $channelId "
                    )
                    // The wake-up flag is stored only when device, channel and product ids all
                    // match the playing source. Without channelInfo, "" is used as the key.
                    if (plugin.videoView.livePlugin.source?.takeIf { it.did == deviceSn && it.cid == channelId && it.pid == productId } != null) {
                        plugin.presenter3.run {
                            preferenceStore.setWakeUp(channelInfo?.signKey ?: "", enable)
                        }
                    }
                }
            }
            else -> {
                if (ref.identifier == "closeCamera") {
                    val enable = value as Boolean
                    val deviceSn = event.deviceId
                    // Only the device id is compared here; the channel is checked later, and only
                    // to decide whether to hide the close cover.
                    if (plugin.videoView.livePlugin.source?.did == deviceSn) {
                        plugin.presenter3.run {
                            val channel = channelInfo
                            // isLockClose and isMasked are read before the close path writes
                            // putCameraClosed(..., true), so they describe the state from before
                            // this event.
                            val isLockClose =
                                preferenceStore.isCameraClosed(channel?.signKey ?: "")
                            // The camera is masked while talking, recording or locked closed
                            val isMasked = isTalking() || videoView.livePlugin.presenter.mediaWindow.isRecording || isLockClose
                            // Without channel info nothing below runs, in either branch.
                            val channelInfo = channelInfo ?: return@run

                            // enable false reopens the camera. The cover is hidden only if the
                            // channel also matches, the play button is enabled unless the channel
                            // is on standby (true xor isStandby equals !isStandby), and playback
                            // restarts only in preview mode.
                            if (!enable) {
                                val source = plugin.videoView.livePlugin.source
                                if (source?.takeIf {
                                        it.did == deviceSn && it.cid == channelInfo.channelNo
                                    } != null) {
                                    hideCameraClose(channelInfo.channelNo, deviceSn ?: "")
                                }
                                Logger.debug(
                                    "LivePreviewPlugin",
                                    "processNotifyAction,DEVICE_CAMERA_CLOSE_STATE_CHANGE enable:true"
                                )
                                plugin.ptzPanel?.playButton?.isEnabled =
                                    true.xor(channelInfo.isStandby)
                                plugin.ptzPanel?.definitionText?.isEnabled = true
                                if (plugin.isPreviewMode) {
                                    checkNetworkAndPlay(259)
                                }
                            } else {
                                // Playback stops first. Then the closed flag is saved and the
                                // wake-up flag is cleared, and the close cover is shown with the
                                // cloud-config support flag and the per-device IS_PLAY_PIP value.
                                plugin.videoView.livePlugin.stopAsync()
                                coverViewAdapter.hidePlayEntry(0)
                                preferenceStore.putCameraClosed(
                                    channelInfo.signKey,
                                    true
                                )
                                preferenceStore.setWakeUp(
                                    channelInfo.signKey,
                                    false
                                )
                                val isCloudConfig = MediaPlayFuncSupportUtils.isSupported(
                                    channelInfo,
                                    "configure"
                                )
                                coverViewAdapter.showCameraClose(
                                    isCloudConfig,
                                    preferenceStore.forDevice(channelInfo.signKey)
                                        .getBoolean("IS_PLAY_PIP")
                                )
                                // The dialog appears only if talking, recording or an earlier
                                // camera lock was in effect when the event arrived.
                                if (isMasked) {
                                    plugin.fragment.run {
                                        val activity = this.activity
                                        val listener = EmptyConfirmListener()
                                        // These strings serve only as emptiness checks: the
                                        // builder receives resource ids, and each part is added
                                        // only when its string is non-empty. Without an activity,
                                        // no dialog is shown.
                                        val content = this.activity?.getString(
                                            R.string.play_live_masked
                                        )
                                        val info =
                                            this.activity?.getString(
                                                R.string.play_module_operation_cancel_by_mask_tip
                                            )
                                        val okName =
                                            this.activity?.getString(
                                                R.string.common_confirm
                                            )
                                        if (activity != null) {
                                            // A dialog already present under the tag is reused
                                            // rather than building a second one. In both cases
                                            // show is called with the same tag.
                                            var dialog = activity.supportFragmentManager.findFragmentByTag("SINGLE_BTN_DIALOG") as LCAlertDialog?
                                            if (dialog == null) {
                                                val builder = LCAlertDialog.Builder(activity)
                                                if (!TextUtils.isEmpty(content)) {
                                                    builder.setTitle(R.string.play_live_masked)
                                                }
                                                if (!TextUtils.isEmpty(info)) {
                                                    builder.setMessage(R.string.play_module_operation_cancel_by_mask_tip)
                                                }
                                                if (!TextUtils.isEmpty(okName)) {
                                                    builder.setRightButton(R.string.common_confirm, listener)
                                                }
                                                builder.showNeverRemind = false
                                                dialog = builder.create()
                                                dialog.setCancelable(true)
                                            }
                                            dialog.show(activity.supportFragmentManager, "SINGLE_BTN_DIALOG")
                                        }
                                    }
                                }
                                // The PTZ state is turned off both in the view and in the
                                // per-device PTZ_STATE_IS_OPENED flag. The video texture is then
                                // hidden, and play, definition and PTZ are disabled; an open event
                                // re-enables only play and definition.
                                plugin.ptzPanel?.ptzButton?.isSelected = false
                                val bottomBar = plugin.bottomBar
                                if (bottomBar != null) {
                                    bottomBar.rudder.setVisible(false)
                                }
                                preferenceStore.forDevice(channelInfo.signKey)
                                    .putBoolean("PTZ_STATE_IS_OPENED", false)
                                plugin.videoView.livePlugin.view?.textureView?.setVisible(false)
                                plugin.ptzPanel?.playButton?.isEnabled = false
                                plugin.ptzPanel?.definitionText?.isEnabled = false
                                plugin.ptzPanel?.ptzButton?.isEnabled = false
                            }

                        }
                    }
                }
            }
        }
    }
}
