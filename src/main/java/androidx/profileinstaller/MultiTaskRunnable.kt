/*
 * Puts six tasks behind one Runnable, chosen by type and fed from the untyped fields number,
 * target and argument. Type 1 turns a home-page device query result into TvHomeFragment's device
 * list, caches and channel items. It then posts type 2 for the first page, or a PageResultRunnable
 * for later pages, to the UI thread. Type 3 toasts a local-file save error, type 4 logs into one
 * proxy server and type 5 sizes a CommonDialog message view. Every other type handles a video
 * download error.
 */
package androidx.profileinstaller

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.UiStepRunnable
import app.AsyncExecutor
import cache.DeviceCacheTask
import com.google.gson.reflect.TypeToken
import com.tellaza.pad.home.TvHomeFragment
import com.lc.lib.api.TvBasicInfoQuery
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.api.BasicInfoQueryResponse
import com.lc.lib.ui.widget.MultiLineCenterTextView
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.lcsdk.rest.RestApi
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import ui.dialog2.CommonDialog
import kotlin.jvm.internal.Ref
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.show
import reflect2.MiscHelpers.Companion.hide
import app.log2.LogCategories
import toast.ToastUtil
import app.util.GsonUtils

/**
 * Same dispatch pattern as PageResultRunnable. The three-argument constructors fix type to 3 or 1, and the
 * four-argument ones take it from their type parameter.
 */
class MultiTaskRunnable : Runnable {

    // Selects which task run() performs
    @JvmField
    val type: Int

    /**
     * Its meaning depends on type: the page number for 1 and 2, the error code for 3 and the
     * fallback, the server index for 4, and the height limit in pixels for 5.
     */
    @JvmField
    val number: Int

    /**
     * run() casts this to the class its type expects, so a wrong pairing fails with
     * ClassCastException when the task runs, not when it is built.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(errorType: Int, buffer: StringBuffer, fragment: LCMediaLocalFilePlayBackFragment) {
        // This constructor always builds the save-error task: number is the error code, target the
        // message buffer and argument the fragment.
        type = 3
        number = errorType
        target = buffer
        argument = fragment
    }

    constructor(target: Any?, number: Int, argument: Any?, type: Int) {
        this.type = type
        this.target = target
        this.number = number
        this.argument = argument
    }

    /**
     * Builds the query-result task. A null response, or one of another class, is reported by run()
     * as a failed query.
     */
    constructor(response: Any?, fragment: TvHomeFragment, page: Int) {
        type = 1
        argument = response
        target = fragment
        number = page
    }

    /**
     * It differs from the constructor above only in where number sits. Case 1's call, which passes
     * a list second and the page third, resolves to this one.
     */
    constructor(target: Any?, argument: Any?, number: Int, type: Int) {
        this.type = type
        this.target = target
        this.argument = argument
        this.number = number
    }

    override fun run() {
        when (type) {
            // Kind 0 was the profile installer library's own task; the app ships no profile
            // installer and creates none.
            1 -> {
                // as? turns both null and a response of another class into null, which takes the
                // failure branch below.
                val data = argument as? TvBasicInfoQuery.ResponseData
                val fragment = target as TvHomeFragment
                val response: BasicInfoQueryResponse?
                if (data != null) {
                    response = GsonUtils.convert<BasicInfoQueryResponse>(
                        data, object :
                            TypeToken<BasicInfoQueryResponse>() {}.type
                    )
                    // The parsed response is kept even when the fragment has no activity, so the
                    // device list and caches below are still updated after onQueryFailed.
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.runOnUiThread(UiStepRunnable(3, fragment, data))
                    } else {
                        TvHomeFragment.onQueryFailed(fragment)
                    }
                } else {
                    TvHomeFragment.onQueryFailed(fragment)
                    response = null
                }

                if (response != null) {
                    val deviceList = response.deviceList
                    if (deviceList != null) {
                        val page = number
                        // Page 0 starts over: previous devices and channel items are dropped
                        // before the new page is added.
                        if (page == 0) {
                            fragment.homeDevices.clear()
                            fragment.items.clear()
                        }
                        fragment.homeDevices.addAll(deviceList)
                        // distinctBy keeps the first entry per deviceId, so a device already held
                        // beats a copy from a later page: [A, B] plus [B', C] gives [A, B, C].
                        val distinctDevices = ArrayList(fragment.homeDevices.distinctBy {
                            it.deviceId
                        })
                        fragment.homeDevices = distinctDevices
                        // The cache list is cleared and refilled rather than replaced.
                        val cachedDevices = HomeDeviceCacheManager.devices
                        cachedDevices.clear()
                        cachedDevices.addAll(distinctDevices)
                        HomeDeviceCacheManager.deviceStore.saveDevices(distinctDevices)
                        // Unlike the saves around it, this task gets only the current page's
                        // devices, not the merged list.
                        AsyncExecutor.submit2(DeviceCacheTask(2, deviceList))
                        HomeDeviceCacheManager.saveHomeMediaCache(fragment.homeDevices)
                        val items = fragment.items
                        if (page == 0) {
                            // On page 0 the channels come from the channel cache, not from
                            // deviceList, and go to case 2, which replaces the adapter's data.
                            val items1 = HomeDeviceCacheManager.getHomeChannelCache()
                            items.addAll(items1)
                            // Case 2 casts argument to ArrayList, so the channel cache must be an
                            // ArrayList here.
                            fragment.activity?.runOnUiThread(MultiTaskRunnable(fragment, items1, page, 2))
                        } else {
                            // Later pages build channels from the page's devices and stamp each
                            // with its device's id and product id. This changes the channel
                            // objects inside deviceList.
                            val newChannels = Ref.ObjectRef<MutableList<HomeChannelInfo>>()
                            newChannels.element = ArrayList()
                            for (device in deviceList) {
                                for (homeChannelInfo in device.channelList) {
                                    homeChannelInfo.deviceId = device.deviceId
                                    homeChannelInfo.productId = device.productId
                                    newChannels.element.add(homeChannelInfo)
                                }
                            }

                            // Keys of the channels the adapter already shows
                            val shownKeys = fragment.adapter.data.map {
                                it.deviceId + it.channelId
                            }.toSet()

                            // Keys are deviceId and channelId joined as strings. Any channel whose
                            // key the adapter already shows is dropped, so only new channels reach
                            // items and the UI.
                            newChannels.element = ArrayList(newChannels.element.filter {
                                !shownKeys.contains(it.deviceId + it.channelId)
                            })

                            items.addAll(newChannels.element)

                            // The ObjectRef is passed as-is; PageResultRunnable case 2 reads its element and
                            // appends it.
                            fragment.activity?.runOnUiThread(
                                PageResultRunnable(
                                    fragment,
                                    newChannels,
                                    page,
                                    2
                                )
                            )
                        }
                    }
                }
            }

            2 -> {
                // Posted from case 1 for page 0 through runOnUiThread.
                val fragment = target as TvHomeFragment
                fragment.adapter.setLoadingComplete()

                fragment.contentLayout?.let { it.show() }
                fragment.errorLayout?.let { it.hide() }
                fragment.loadingLayout?.let { it.hide() }
                // The adapter receives a fresh ArrayList copy, not the list that case 1 added to
                // items.
                fragment.adapter.setNewData(ArrayList(argument as ArrayList<HomeChannelInfo>))
                TvHomeFragment.applyGridState(fragment, number)
            }

            3 -> {
                val stringBuffer = target as StringBuffer
                val errorType = number
                val fragment = argument as LCMediaLocalFilePlayBackFragment
                // Only error types 1 and 3 add a line; any other type toasts the buffer unchanged.
                when (errorType) {
                    1 -> {
                        stringBuffer.append("\r\n")
                        stringBuffer.append(fragment.getString(R.string.common_msg_sdcard_full))
                    }

                    3 -> {
                        stringBuffer.append("\r\n")
                        stringBuffer.append(fragment.getString(R.string.me_localfile_mp4_msg_error))
                    }
                }
                ToastUtil.show(stringBuffer.toString())
                // INVISIBLE hides the saving text but keeps its layout space. saveLoadingText must
                // be set, or !! throws.
                fragment.saveLoadingText!!.visibility = View.INVISIBLE
            }

            4 -> {
                // number must be a valid index into target's array and the entry there must be
                // non-null, or the cast, the index or !! throws.
                val restApi = argument as RestApi
                // Logs in the one server at index number of the list (RestApi.loginRemoteServers' per-server work).
                restApi.loginRemoteServers(
                    arrayOf((target as Array<ProxySeverParameter?>)[number]!!)
                )
            }

            5 -> {
                val dialog = target as CommonDialog
                val textView = argument as TextView
                LogCategories.frameworkLog.error(
                    "CommonDialog.textView.post(lineCount = %s ,paddingLeft=%s,width=%s)",
                    textView.lineCount,
                    textView.paddingLeft,
                    textView.width
                )
                // Multi-line text is left-aligned with an 18 dp bottom padding, converted through
                // CommonDialog.dpToPx.
                if (textView.lineCount > 1) {
                    textView.gravity = Gravity.START
                    textView.setPadding(
                        textView.paddingLeft,
                        textView.paddingTop,
                        textView.paddingRight,
                        CommonDialog.dpToPx(18)
                    )
                } else if (textView.lineCount == 0 && dialog.config!!.message!!.length > 1) {
                    // Reached when the view reports no lines but the message is longer than one
                    // character. The text is left-aligned, and a MultiLineCenterTextView stops
                    // sizing its own height. config and message must be non-null here.
                    textView.gravity = Gravity.START
                    if (textView is MultiLineCenterTextView) {
                        textView.setAutoHeightEnable(false)
                    }
                } else {
                    // Every other case, including lineCount 0 with a message of at most one
                    // character, is centered with a 44 dp bottom padding.
                    textView.gravity = Gravity.CENTER
                    textView.setPadding(
                        textView.paddingLeft,
                        textView.paddingTop,
                        textView.paddingRight,
                        CommonDialog.dpToPx(44)
                    )
                }
                // number is the height limit. The text is shrunk by however much the children exceed
                // it. For example, text 600, children 900 and number 700 give maxHeight 600 - 200 =
                // 400.
                if (dialog.dialogLayout!!.height > number) {
                    val allMsgPartHeight = textView.height
                    var dialogRestPartHeight = 0
                    // Only direct children of dialogLayout are summed.
                    for (i in 0 until dialog.dialogLayout!!.childCount) {
                        dialogRestPartHeight += dialog.dialogLayout!!.getChildAt(
                            i
                        ).height
                    }
                    textView.maxHeight =
                        allMsgPartHeight - (
                                dialogRestPartHeight - number)
                }
            }

            else -> {
                // Any type not matched above, including 0, lands here, so target must be the
                // download listener and argument the plugin.
                val listener = target as PlayRecordVideoPlugin.DownloadListenerImpl
                val plugin = argument as PlayRecordVideoPlugin
                val errorNo = number
                // The task gets status 3 only when it belongs to the record the playback
                // controller now holds. The ids are compared with ==, so two null ids also match.
                if (listener.downloadTask?.recordId == plugin.playbackController.recordInfo?.stringId) {
                    listener.downloadTask?.status = 3
                }
                // No toast for 11, 14 and 15; PageResultRunnable's download branch answers those with a password
                // dialog.
                if (errorNo != 14 && errorNo != 15 && errorNo != 11) {
                    toast.ToastUtil.show(R.string.video_toast_download_to_file_fail)
                }
            }
        }

    }
}
