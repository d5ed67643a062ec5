/*
 * Packs three unrelated callbacks into one Function1 chosen by kind, with receiver and arg0 fixed
 * at construction and arg given per call. Kind 0 hands arg0 to a DevSourceHandler and ignores arg.
 * Kind 1 reacts to a data-flow status string for a channel, and any other kind handles a
 * permission result. Each branch casts its inputs to the types it expects, so a mismatched kind
 * and argument throws ClassCastException.
 */
package com.callevex.module.fragment.playback.plugin.controller

import app.base.ChannelContext
import com.common.view.common_view.LCAlertDialog
import com.lc.media.components.dev.source.BaseDevSource
import com.callevex.module.R
import com.tbruyelle.rxpermissions2.Permission
import app.permission.PermissionCallback
import permissions.PermissionCancelListener
import app.permission.PermissionHelper
import permissions.PermissionSettingsListener
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.tellaza.base.R as BaseR

class PlaybackActionHandler(val kind: Int,
                            val receiver: Any?,
                            val arg0: Any?) : Function1<Any?, Any> {
    override operator fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val source = arg0 as BaseDevSource
                (receiver as DevSourceHandler).handleDevSource(source)
            }
            // Statuses other than "expired" and "exhausted" change nothing; those two run the same
            // steps and differ only in the toast text.
            1 -> {
                val status = arg as String
                val channelContext = arg0 as ChannelContext
                val plugin = receiver as PlaybackPlugin
                // data flow of the device is used up: show the reason and disable the controls
                if (status == "expired") {
                    // Channel state and controlsEnabled are cleared before any views are touched,
                    // so they hold even when controlBinding is null and the button updates are
                    // skipped.
                    plugin.getPlaybackViewModel().getChannelState().setAvailable(channelContext.getChannelId(), false)
                    plugin.getPlaybackViewModel().controlsEnabled.update(false)
                    plugin.getPlaybackViewModel().getToastHelper().showToast(R.string.play_module_data_flow_usage_expire)
                    val binding = plugin.controlBinding
                    if (binding != null) {
                        binding.playButton.isEnabled = false
                        binding.soundButton.isEnabled = false
                        binding.speedButton.isEnabled = false
                        binding.snapshotButton.isEnabled = false
                        binding.recordButton.isEnabled = false
                        binding.downloadButton.isEnabled = false
                        binding.fullscreenButton.isEnabled = false
                    }
                } else if (status == "exhausted") {
                    plugin.getPlaybackViewModel().getChannelState().setAvailable(channelContext.getChannelId(), false)
                    plugin.getPlaybackViewModel().controlsEnabled.update(false)
                    plugin.getPlaybackViewModel().getToastHelper().showToast(R.string.play_module_data_flow_usage_exhausted)
                    val binding = plugin.controlBinding
                    if (binding != null) {
                        binding.playButton.isEnabled = false
                        binding.soundButton.isEnabled = false
                        binding.speedButton.isEnabled = false
                        binding.snapshotButton.isEnabled = false
                        binding.recordButton.isEnabled = false
                        binding.downloadButton.isEnabled = false
                        binding.fullscreenButton.isEnabled = false
                    }
                }
            }
            else -> {
                // A granted result only calls onGranted. A denial shows the dialog only when
                // onDenied returns false, so a callback returning true handles the denial itself.
                val permission = arg as Permission
                val callback = receiver as PermissionCallback
                if (permission.granted) {
                    callback.onGranted()
                } else if (!callback.onDenied()) {
                    val helper = arg0 as PermissionHelper
                    val name = permission.name
                    // Limit 0 means no limit, and a name without commas comes back whole. E.g.
                    // "android.permission.CAMERA,android.permission.RECORD_AUDIO" gives
                    // "android.permission.CAMERA" and thus the camera message.
                    val firstPermission = Regex(",").split(name, 0)[0]
                    val activity = helper.activity
                    // Default text, kept for any permission not matched below.
                    var message = activity.getString(BaseR.string.mobile_common_lack_permission_then_exit)
                    // explanation text for the first permission of the request
                    when (firstPermission) {
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION" ->
                            message = activity.getString(BaseR.string.mobile_common_permission_explain_access_location_usage)
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.WRITE_EXTERNAL_STORAGE" ->
                            message = activity.getString(BaseR.string.permisssion_request_storage_message)
                        "android.permission.CALL_PHONE" ->
                            message = activity.getString(BaseR.string.mobile_common_permission_explain_read_phone_state)
                        "android.permission.WRITE_CONTACTS" ->
                            message = activity.getString(BaseR.string.mobile_common_permission_explain_write_accounts)
                        "android.permission.CAMERA" ->
                            message = activity.getString(BaseR.string.add_device_scan_device_camera)
                        "android.permission.RECORD_AUDIO" ->
                            message = activity.getString(BaseR.string.permisssion_request_microphone_message)
                        "android.permission.READ_CONTACTS" ->
                            message = activity.getString(BaseR.string.mobile_common_permission_explain_get_accounts)
                    }
                    val builder = LCAlertDialog.Builder(activity)
                    builder.setTitle(BaseR.string.common_permission_request)
                    // Not cancelable, so the user must pick cancel or go to settings; the settings
                    // listener receives the helper.
                    builder.cancelable = false
                    builder.message = message
                    builder.setNegativeButton(BaseR.string.common_cancel, PermissionCancelListener())
                    builder.setPositiveButton(BaseR.string.go_to_setting, PermissionSettingsListener(helper))
                    // Shown through the activity's support fragment manager with no tag.
                    builder.create().show(activity.supportFragmentManager, null)
                }
            }
        }
        // Unit satisfies the non-null Any return type of Function1<Any?, Any> for every kind.
        return Unit
    }
}
