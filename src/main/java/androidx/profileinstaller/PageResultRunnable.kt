/*
 * Performs one of two tasks chosen by type. Type 2 appends a later page of home channels to
 * TvHomeFragment's adapter. Any other type handles a download error for the record a
 * PlayRecordVideoPlugin is playing: code 5001 shows an error message, and codes 11, 14 and 15 open
 * or update a password dialog and store the code as the task's file type. Other codes, or a task
 * for a different record, do nothing.
 */
package androidx.profileinstaller

import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.lc.lib.entity.HomeChannelInfo
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import app.cloud.pwd.CommonUtils
import errors.ErrorMessages
import kotlin.jvm.internal.Ref
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.show
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import app.util.Logger

/**
 * One Runnable carries several tasks, selected by type. The casts in run() only hold if the
 * constructor received the matching target and argument types for that type.
 */
class PageResultRunnable : Runnable {

    // Selects which task run() performs
    @JvmField
    val type: Int

    /**
     * The TvHomeFragment for type 2, the download listener otherwise.
     */
    @JvmField
    val target: Any?

    @JvmField
    val code: Int

    /**
     * A Ref.ObjectRef of new channels for type 2, the PlayRecordVideoPlugin otherwise.
     */
    @JvmField
    val argument: Any?

    constructor(target: Any?, code: Int, argument: Any?, type: Int) {
        this.type = type
        this.target = target
        this.code = code
        this.argument = argument
    }

    /**
     * Same fields as the other constructor with the parameter order swapped. MultiTaskRunnable uses this
     * overload for type == 2, with argument holding a Ref.ObjectRef and code the page.
     */
    constructor(target: Any?, argument: Any?, code: Int, type: Int) {
        this.type = type
        this.target = target
        this.argument = argument
        this.code = code
    }

    override fun run() {
        when (type) {
            // Kinds 0 and 1 were the profile installer library's own tasks; the app ships no
            // profile installer and creates neither.
            2 -> {
                val fragment = target as TvHomeFragment
                fragment.editTipView?.let { it.setVisible(false) }

                val adapter = fragment.adapter

                adapter.setLoadingComplete()
                // Appends rather than replaces. This is the later-page path, where argument's element
                // holds only channels not already in the adapter.
                adapter.addData((argument as Ref.ObjectRef<*>).element as MutableCollection<HomeChannelInfo>)
                // Grid state is applied after the data is added, using the page number in code.
                TvHomeFragment.applyGridState(fragment, code)
                fragment.contentLayout?.let { it.show() }
                fragment.errorLayout?.let { it.hide() }
                fragment.loadingLayout?.let { it.hide() }
            }

            else -> {
                val listener = target as PlayRecordVideoPlugin.DownloadListenerImpl
                val plugin = argument as PlayRecordVideoPlugin
                // Nothing happens, not even logging, unless the failed task belongs to the record
                // now shown. As in MultiTaskRunnable, two null ids also count as a match.
                if (listener.downloadTask?.recordId == plugin.playbackController.recordInfo?.stringId) {
                    Logger.debug("DownloadTask==", "onDownloadError:$code")
                    val basePlugin = plugin.playbackPlugin
                    // Code 11 goes straight to the password dialog. Among other codes, 5001 shows
                    // a message and returns, 14 and 15 fall through to the dialog, and the rest
                    // return.
                    if (code != 11) {
                        if (code == 5001) {
                            // The message is looked up from the code and shown only while the
                            // fragment still has a context.
                            val message = ErrorMessages.getErrorMessage(code, basePlugin.fragment.context)
                            val context = basePlugin.fragment.context
                            if (context != null) {
                                CommonUtils.callQuietlyString(
                                    context,
                                    message
                                )
                            }
                            return
                        }
                        if (code != 14 && code != 15) {
                            return
                        }
                    }
                    // With no activity no dialog is shown, but the code is still stored as the
                    // file type below.
                    if (basePlugin.fragment.activity != null) {
                        val controller = plugin.playbackController
                        val array = arrayOf(controller, controller.recordInfo)
                        var checkPassword = true
                        // Both the controller and its record info must be non-null for the dialog;
                        // a null in either skips it.
                        for (i in 0..1) {
                            if (array[i] == null) {
                                checkPassword = false
                                break
                            }
                        }
                        if (checkPassword) {
                            val currentDialog = plugin.encryptDialog
                            // If a password dialog is already on screen, it only shows the
                            // wrong-password error and returns, so no second dialog opens and
                            // fileType is not updated.
                            if (currentDialog != null) {
                                val dialog = currentDialog.dialog
                                if (dialog != null && dialog.isShowing) {
                                    plugin.encryptDialog?.showError(R.string.device_manager_password_error)
                                    return
                                }
                            }
                            val passwordTitleResId: Int
                            val passwordSubtitleResId: Int
                            // Code 14 asks for the device password; 11 and 15 ask for the video
                            // encryption password.
                            val isDevicePassword = code == 14
                            if (isDevicePassword) {
                                passwordTitleResId = R.string.device_manager_device_password
                                passwordSubtitleResId = R.string.play_module_dev_rtsp_auth_password_content
                            } else {
                                passwordTitleResId = R.string.mobile_common_custom_video_encryption
                                passwordSubtitleResId = R.string.dev_encryption_modify_content
                            }
                            // Any old dialog, shown or not, is dismissed and dropped before the
                            // new one is created.
                            plugin.encryptDialog?.dismiss()
                            plugin.encryptDialog = null
                            val callback = PlayRecordVideoPlugin.EncryptInputListener(plugin)
                            val inputDialog = VideoEncryptInputDialog(callback, passwordTitleResId, passwordSubtitleResId, 0)
                            // Neither a touch outside nor back closes it.
                            inputDialog.isCancelable = false
                            plugin.encryptDialog = inputDialog
                            inputDialog.setUseLongPassword(false)
                            plugin.encryptDialog!!.setTitle(passwordTitleResId)
                            plugin.encryptDialog!!.setSubtitle(passwordSubtitleResId)
                            // The new dialog opens already showing the wrong-password error, since
                            // this path is reached only from a download error.
                            plugin.encryptDialog!!.showError(R.string.device_manager_password_error)
                            // activity was checked non-null above, so requireActivity does not
                            // throw on this path; the dialog is shown with an empty tag.
                            plugin.encryptDialog!!.show(
                                basePlugin.fragment.requireActivity().supportFragmentManager, ""
                            )
                        }
                    }
                    // Reached only for codes 11, 14 and 15, unless the open-dialog path returned
                    // first.
                    listener.downloadTask?.fileType = code
                }
            }
        }
    }
}
