/*
 * Helpers for the video encryption password dialog and related device status. The dialog is
 * tracked only through the fragment tag VIDEO_ENCRYPT_DIALOG: showEncryptDialog adds it under that
 * tag, and findEncryptDialog and updateEncryptDialog look it up there. Because of this, a second
 * show while one is attached does nothing. Show and update pick the title and subtitle by the same
 * rule: the video-encrypt strings only when the device is neither L7 nor encrypted, and the device
 * password strings otherwise. The remaining functions turn a network type or encryption state into
 * short strings and check whether a channel's media config supports TCM.
 */
package com.tellaza.pad.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.base.ChannelFactory
import com.tellaza.base.R
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.lc.stl.util.NetworkUtil
import app.service.DeviceKeys

object VideoEncryptUtils {

    @JvmStatic
    fun networkTypeToString(networkType: NetworkUtil.NetworkType?): String {
        // A null type and any type not matched below both give "notreachable"; the checks compare
        // by identity (===) against the enum constants.
        if (networkType == null) {
            return "notreachable"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_2G) {
            return "2g"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_3G) {
            return "3g"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_4G) {
            return "4g"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_5G) {
            return "5g"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_WIFI) {
            return "wifi"
        }
        if (networkType === NetworkUtil.NetworkType.NETWORK_UNKNOWN) {
            return "unknown"
        }
        return "notreachable"
    }

    @JvmStatic
    fun encryptStatusText(encryptStatus: Int, deviceSn: String, psk: String): String {
        // For example, status 1 with an equal serial and psk gives "encrypt=true-issn=true"; any
        // status other than 1 reads as false.
        return "encrypt=${encryptStatus == 1}-issn=${deviceSn == psk}"
    }

    @JvmStatic
    fun findEncryptDialog(host: FragmentActivity?): VideoEncryptInputDialog? {
        if (host == null) {
            return null
        }
        // The cast is nullable, so when no fragment carries the tag the result is null.
        return host.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
    }

    @JvmStatic
    fun isTcmSupported(deviceSerial: String?, channelNo: String?, keyType: String?): Boolean {
        // Serial and channel must both be non-empty; otherwise, or when no channel is found for
        // the built key, or its media config is null, the result is false.
        if (!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(channelNo)) {
            val channelKey = DeviceKeys.helper.buildFallbackKey(
                keyType,
                deviceSerial.orEmpty(),
                channelNo.orEmpty()
            )
            val channel = ChannelFactory.find(channelKey)
            return channel?.mediaConfig?.isSupportTCM() ?: false
        }
        return false
    }

    @JvmStatic
    fun showEncryptDialog(
        activity: FragmentActivity,
        callback: VideoEncryptInputDialog.PasswordInputCallback,
        targetId: Int,
        isEncrypted: Boolean,
        isL7: Boolean
    ) {
        var dialog = findEncryptDialog(activity)
        // For example, isL7=false and isEncrypted=false pick the video-encrypt title; if either
        // flag is true, the device password title is used.
        val title = if (!isL7 && !isEncrypted) R.string.device_settings_video_encrypt else R.string.device_manager_device_password
        val subtitle = if (!isL7 && !isEncrypted) R.string.mobile_common_input_video_password_tip else R.string.play_module_dev_rtsp_auth_password_content
        if (dialog == null) {
            // Callback, title, subtitle and targetId go into the constructor only here; a dialog
            // that already exists keeps its own callback and targetId.
            dialog = VideoEncryptInputDialog(callback, title, subtitle, targetId)
        }
        // Skips the add when the fragment is already attached, shown or being removed, so the same
        // instance is never added twice.
        if (dialog.isAdded || dialog.isVisible || dialog.isRemoving) {
            return
        }
        // Applied to new and reused dialogs alike, so the current flags and texts are always set
        // before the add.
        dialog.setUseLongPassword(isL7)
        dialog.setTitle(title)
        dialog.setSubtitle(subtitle)
        // commitAllowingStateLoss lets the add go through even after the activity state is saved,
        // and in that case the transaction may be lost on restore.
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, "VIDEO_ENCRYPT_DIALOG").commitAllowingStateLoss()
    }

    @JvmStatic
    fun updateEncryptDialog(
        host: FragmentActivity?,
        targetId: Int,
        errorResId: Int,
        isEncrypted: Boolean,
        isL7: Boolean
    ) {
        if (host == null) {
            return
        }
        val dialog = findEncryptDialog(host)
        // Only a visible dialog is updated; a hidden or absent one is left as it is.
        if (dialog == null || !dialog.isVisible) {
            return
        }
        val dialog2 = findEncryptDialog(host)
        // The targetId must match, so an error meant for one target is not shown in a dialog
        // opened for another.
        if (dialog2 != null && dialog2.targetId == targetId) {
            val title = if (!isL7 && !isEncrypted) R.string.device_settings_video_encrypt else R.string.device_manager_device_password
            val subtitle = if (!isL7 && !isEncrypted) R.string.mobile_common_input_video_password_tip else R.string.play_module_dev_rtsp_auth_password_content
            // The error is shown first, and then the password length, title and subtitle are
            // refreshed by the same rule as in showEncryptDialog.
            dialog2.showError(errorResId)
            dialog2.setUseLongPassword(isL7)
            dialog2.setTitle(title)
            dialog2.setSubtitle(subtitle)
        }
    }

}
