/*
 * Routes a click to one of several targets, chosen by runType, and casts the held object to the
 * type that branch expects. The branches cover a debounced image-code check, a rename dialog's
 * trim-and-validate step, several dismissals, a drag holder's cover click and a plain lambda call.
 * The caller must pair runType with an object of the matching type, or the cast throws
 * ClassCastException. Each path that returns normally, early returns included, ends with exactly
 * one SensorsDataAutoTrackHelper.trackViewOnClick call for the view.
 */
package app.dialogs

import reflect2.MiscHelpers.Companion.hide
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import event.DeviceEventMessage
import app.ui.handlers.VerticalDefinitionDialog
import ui.dialog2.CommonDialog
import app.playback.actions.FactoryLambda
import app.util.ViewUtil
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.tellaza.pad.base.R
import com.tellaza.pad.playback.ui.PlaybackSpeedDelegate
import com.tellaza.pad.ui.CountDownView
import com.tellaza.pad.ui.LocalFileRenameDialog
import com.tellaza.pad.ui.ThumbImageView
import com.lc.base.view.dialog.MiddleCommonDialog
import com.selradex.play.module.adapter.ItemDragAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import org.greenrobot.eventbus.EventBus

/**
 * runType fixes the branch for every click. dialog is untyped and is cast separately in each
 * branch, and any runType outside 0..10 is treated as a FactoryLambda and invoked.
 */
class DialogClickListener2(private val runType: Int, private val dialog:Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(runType) {
            0 -> {
                // 防抖
                val curTime = System.currentTimeMillis()
                // A click that comes 1 to 799 ms after the last accepted one is dropped. For
                // example, last 1000 and now 1500 gives 500, so it returns early. A difference of
                // 0 or less passes.
                val compareTime = curTime - ViewUtil.lastClickTime
                if (compareTime in 1..799) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Only accepted clicks update the timestamp, so in a burst of taps each one is
                // measured from the first accepted tap.
                ViewUtil.lastClickTime = curTime

                val tempDialog = dialog as LCImageValidCodeDialog
                // 变ui
                if (tempDialog.isVisible) {
                    // The !! assertions throw if these views are not set. Disabling confirm keeps
                    // it from being pressed again while the check is pending.
                    tempDialog.waitingProgress!!.visibility = View.VISIBLE
                    tempDialog.errorTipView!!.visibility = View.GONE
                    tempDialog.confirmView!!.setEnabled(false)
                    tempDialog.errorTipView?.setText("")
                }

                tempDialog.hideKeyboard()

                var codeId = ""
                // codeId stays empty when no image info is loaded. If imageInfo exists but its
                // codeId is null, the !! throws.
                if (tempDialog.imageInfo != null) {
                    codeId = tempDialog.imageInfo!!.codeId!!
                }

                // 防输入空值
                if (TextUtils.isEmpty(tempDialog.inputEdit?.text)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                val validCode = tempDialog.inputEdit?.text.toString()

                val accountProvider = AppServices.requireAccountProvider()
                // The result is not returned here. It goes to a ValidCodeCallback built on the
                // dialog. validCode!! throws if the dialog has none.
                accountProvider.checkImageValidCode(codeId, validCode, tempDialog.validCode!!,
                    LCImageValidCodeDialog.ValidCodeCallback(tempDialog)
                )
            }

            1 -> {
                val tempDialog = dialog as LivePreviewController
                tempDialog.onClick(view)
            }

            2 -> {
                val tempDialog = dialog as CountDownView
                // view!! throws if the click arrives with a null view.
                tempDialog.onCountDownListener.invoke(view!!)
            }

            3 -> {
                val tempDialog = dialog as LocalFileRenameDialog
                if (tempDialog.inputView != null) {
                    val str = tempDialog.inputView!!.getText().toString()
                    var i = 0
                    var startFlag = false
                    var endFlag = false
                    // Trims characters with code 32 or below from both ends. i skips leading ones,
                    // then length steps back over trailing ones. For "  ab " i ends at 2 and
                    // length at 3, giving "ab". For an empty or all-blank string the slice is
                    // empty.
                    var length = str.length - 1
                    while (i <= length && (!startFlag || !endFlag)) {
                        val temp = if (!startFlag) {
                            str[i].code
                        } else {
                            str[length].code
                        }
                        val empty = temp <= 32
                        if (!startFlag) {
                            if (!empty) {
                                startFlag = true
                            } else {
                                i++
                            }
                        } else {
                            if (!empty) {
                                endFlag = true
                            } else {
                                length--
                            }
                        }
                    }

                    // A blank name shows a toast and returns before dismiss, so the dialog stays
                    // open.
                    if (str.subSequence(i, length + 1).toString().isEmpty()) {
                        toast.ToastUtil.show(R.string.me_file_null_please_write_video_name)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    // The event and the listener receive the untrimmed text. The trim only decides
                    // whether the name is blank.
                    EventBus.getDefault().post(
                        DeviceEventMessage(
                            "event_message_rename_success",
                            tempDialog.inputView!!.getText().toString()
                        )
                    )
                    tempDialog.listener?.invoke(tempDialog.inputView!!.getText().toString())
                }
                // The dialog is also dismissed when inputView is null.
                tempDialog.dismiss()
            }

            4 -> {
                val tempDialog = dialog as Context
                Toast.makeText(tempDialog, "倒计时被点击", Toast.LENGTH_SHORT).show()
            }

            5 -> {
                val tempDialog = dialog as ThumbImageView
                // hide() is the MiscHelpers extension. The popup is dismissed only if it is
                // showing.
                tempDialog.hide()
                tempDialog.popupWindow?.let {
                    if (it.isShowing) it.dismiss()
                }
            }

            6 -> {
                val tempDialog = dialog as VerticalDefinitionDialog
                tempDialog.dismiss()
            }

            7 -> {
                val tempDialog = dialog as PlaybackSpeedDelegate
                tempDialog.dismiss()
            }

            8 -> {
                val tempDialog = dialog as CommonDialog
                tempDialog.config
            }

            9 -> {
                dialog as MiddleCommonDialog
            }

            10 -> {
                val tempDialog = dialog as ItemDragAdapter.DragViewHolder
                // The first holder of the cover adapter decides the action. A replay layout that
                // is not GONE wins over a VISIBLE camera-closed layout. Each is handled by
                // clicking its icon; otherwise the current item is reported.
                val curLiveCoverViewHolder = tempDialog.presenter.getCoverViewAdapter().holders[0]
                val isReplayShow =
                    curLiveCoverViewHolder != null && curLiveCoverViewHolder.replayLayout.getVisibility() != View.GONE
                val isCameraCloseShow =
                    curLiveCoverViewHolder != null && curLiveCoverViewHolder.cameraCloseLayout.getVisibility() == View.VISIBLE
                if (isReplayShow) {
                    curLiveCoverViewHolder?.replayIcon?.performClick()
                } else if (isCameraCloseShow) {
                    curLiveCoverViewHolder?.cameraCloseIcon?.performClick()
                } else {
                    tempDialog.reportCurrentItem()
                }
            }

            else -> {
                val tempDialog = dialog as FactoryLambda
                tempDialog()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
