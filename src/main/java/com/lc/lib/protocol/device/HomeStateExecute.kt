/*
 * Shows a full-screen status popup anchored at the bottom of the given activity, built from a
 * HomeStateParam, and reports success to the listener. The JSON status list is parsed into
 * StateInfo rows and stored on the StatusPopWindow with the report time and jump fields. Those
 * values are then read back from the popup to fill at most two row containers, the jump link and
 * the check-time label. The activity window is dimmed while the popup shows, and a null param ends
 * through onEmptyParam without showing anything.
 */
package com.lc.lib.protocol.device

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lc.lib.R
import com.lc.lib.dispatch.bean.ActionResult
import com.lc.lib.protocol.param.HomeStateParam
import com.lc.lib.template.view.StatusPopWindow
import app.channel.WindowAlphaResetListener
import dispatch.ActionResultListener
import execute.BaseExecute
import app.home.util.CacheKeyGlideUrl
import app.ui.handlers.ClickHandler
import pad.playback.message.TaggedClickListener
import app.util.Logger
import java.lang.reflect.Type
import kotlin.math.min

class HomeStateExecute : BaseExecute() {
    override fun execute(activity: Activity, listener: ActionResultListener, data: Any?) {
        val param = data as HomeStateParam?
        if (param == null) {
            BaseExecute.onEmptyParam(listener)
            return
        }
        // Stays an empty list when stateInfo is null or empty, so the row loop below runs zero
        // times.
        var stateInfos: List<StatusPopWindow.StateInfo> = ArrayList()
        if (!TextUtils.isEmpty(param.stateInfo)) {
            // The TypeToken subclass keeps the generic List element type at runtime, so Gson
            // builds StateInfo objects instead of untyped maps.
            val type: Type = object : TypeToken<List<StatusPopWindow.StateInfo?>?>() {}.type
            stateInfos = Gson().fromJson(param.stateInfo, type)
        }

        val lp: WindowManager.LayoutParams = activity.window.attributes
        // Half alpha plus FLAG_DIM_BEHIND is applied to the activity's own window; the same lp
        // object is handed to the dismiss listener at the end.
        lp.alpha = 0.5f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
        val inflater = LayoutInflater.from(activity)
        val view: View = inflater.inflate(R.layout.status_pop_home, null)
        val popWindow = StatusPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true
        // Color 0 gives a fully transparent background drawable, so only the inflated layout is
        // visible.
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        popWindow.stateInfos = stateInfos
        popWindow.reportTime = param.reportTime
        popWindow.jumpTitle = param.jumpTitle
        popWindow.jumpAction = param.jumpAction
        popWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        // mActivity is lateinit and must be set before the Glide.with call in the row loop,
        // otherwise reading it throws.
        popWindow.mActivity = activity
        val contentView = popWindow.contentView
        val closeImg: ImageView = contentView.findViewById<ImageView>(R.id.close_img)
        popWindow.mStatusContentContainer = contentView.findViewById<LinearLayout>(R.id.status_content_container)
        popWindow.mStatusContentContainer2 = contentView.findViewById<LinearLayout>(R.id.status_content_container2)
        val progressBar: ProgressBar = contentView.findViewById<ProgressBar>(R.id.progressBar)
        popWindow.mCheckTime = contentView.findViewById<TextView>(R.id.wifi_check_time)
        popWindow.mJumpWifiCheck = contentView.findViewById<TextView>(R.id.iv_jump_wifi_check)
        closeImg.setOnClickListener(ClickHandler(11, popWindow))

        val dataList: List<StatusPopWindow.StateInfo> = popWindow.stateInfos
        // Caps the rows at the two containers in the layout, e.g. 3 parsed entries give shownCount
        // 2 and entry 3 is not shown, while 1 entry fills only the first container.
        val shownCount: Int = min(dataList.size, 2)
        var i = 0
        while (i < shownCount) {
            var info: StatusPopWindow.StateInfo?
            var contentContainer: View
            var subtitle: TextView
            var title: TextView
            var icon: ImageView
            // Index 0 uses the first container and its unsuffixed view ids, and index 1 uses the
            // second container and the ids ending in 2.
            if (i == 0) {
                contentContainer = popWindow.mStatusContentContainer
                subtitle = contentContainer.findViewById<TextView>(R.id.state_info_sub)
                title = contentContainer.findViewById<TextView>(R.id.state_info)
                icon = contentContainer.findViewById<ImageView>(R.id.state_img)
            } else {
                contentContainer = popWindow.mStatusContentContainer2
                subtitle = contentContainer.findViewById<TextView>(R.id.state_info_sub2)
                title = contentContainer.findViewById<TextView>(R.id.state_info2)
                icon = contentContainer.findViewById<ImageView>(R.id.state_img2)
            }
            info = dataList[i]
            contentContainer.visibility = View.VISIBLE
            title.text = info.title
            // The default home icon is shown while the image loads and again if the load fails.
            Glide.with(popWindow.mActivity)
                .load(CacheKeyGlideUrl(info.image))
                .error(R.drawable.home_icon_default)
                .placeholder(R.drawable.home_icon_default)
                .into(icon)
            // TextUtils.isEmpty treats null and "" alike, so either value hides the subtitle
            // instead of showing a blank line.
            if (!TextUtils.isEmpty(info.subTitle)) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = info.subTitle
            } else {
                subtitle.visibility = View.GONE
            }
            ++i
        }
        if (!TextUtils.isEmpty(popWindow.jumpTitle)) {
            popWindow.mJumpWifiCheck.visibility = View.VISIBLE
            popWindow.mJumpWifiCheck.text = popWindow.jumpTitle
            popWindow.mJumpWifiCheck.setOnClickListener(
                TaggedClickListener(1, popWindow,
                    popWindow.jumpAction ?: "")
            )
        } else {
            popWindow.mJumpWifiCheck.visibility = View.GONE
        }
        val eReportTime = popWindow.reportTime
        Logger.debug(StatusPopWindow.TAG, " refreshUINoDiff,eReportTime == $eReportTime")
        // A null or empty report time hides the check-time label.
        if (!TextUtils.isEmpty(eReportTime)) {
            popWindow.mCheckTime.visibility = View.VISIBLE
            popWindow.mCheckTime.text = eReportTime
        } else {
            popWindow.mCheckTime.visibility = View.GONE
        }
        popWindow.setOnDismissListener(WindowAlphaResetListener(lp, activity))
        // Success is reported right after the popup is shown, without waiting for it to be
        // dismissed.
        listener.onResult(ActionResult.success(null))
    }
}
