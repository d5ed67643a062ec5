/*
 * This class handles clicks for two kinds of views, chosen by action. Each branch reports the
 * click to the Sensors analytics helper after doing its work.
 */
package pad.playback.message

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.tellaza.pad.base.R
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.template.view.StatusPopWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * action=0：切换当前项的删除勾选框（holder 为 BaseViewHolder）
 * 其它值：用弹窗的 Activity 分发 data 指定的 action 并关闭弹窗（holder 为 StatusPopWindow）
 */
class TaggedClickListener(
    val action: Int,
    val holder: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val checkBox: CheckBox =
                    (holder as BaseViewHolder).getView(R.id.delete_checkbox)
                checkBox.toggle()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                val window = holder as StatusPopWindow
                val actionUrl = data as String
                // The popup is dismissed only after the action is dispatched. If doAction throws,
                // the dismiss and the tracking call are skipped.
                ActionHelper.doAction(window.mActivity, actionUrl)
                window.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
