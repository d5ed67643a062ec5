/*
 * Shows a tip panel whose first text line is styled from a string resource and whose scale label
 * reports a zoom factor. The layout is inflated and its views are looked up once, at construction.
 * The styled tip is set at that point, and setScale may be called at any time afterwards to change
 * the scale label.
 */
package app.playback2

import reflect2.MiscHelpers.Companion.setVisible
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tellaza.pad.base.DialogHolder
import com.callevex.module.R
import reflect2.MiscHelpers

/**
 * 提示对话框
 */
class RecordTipHolder(plugin: View.OnClickListener, inflater: LayoutInflater, group: ViewGroup): DialogHolder()
{
    /**
     * Inflated unattached, so the caller must add rootView to a parent.
     */
    val rootView: View = run {
        val root = inflater.inflate(R.layout.iot_plugin_record_viewholder, group, false)
        root
    }
    // 提示对话框中部分1
    val commentPart1 = rootView.findViewById<TextView>(R.id.pop_comment_part1)
    // 提示对话框中部分2
    val commentPart2 = rootView.findViewById<TextView>(R.id.pop_comment_part2)
    // 尺寸大小提示
    val scaleText = rootView.findViewById<TextView>(R.id.tv_record_scale_size)
    // 取消按钮
    val cancelButton = rootView.findViewById<ImageView>(R.id.pop_cancel)
    val commentLayout = rootView.findViewById<View>(R.id.pop_comment_layout)

    init
    {
        // Read through the root view's context, so the text comes from the resources of the
        // current configuration.
        val cloudTip = rootView.getContext().getString(R.string.playback_module_cloud_tip)
        val spannableTip = SpannableString(cloudTip)
        // All but the last three characters are white, and
        // the last three are orange and underlined. The string needs at least three characters, or
        // setSpan throws on a negative start.
        spannableTip.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableTip.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableTip.setSpan(ForegroundColorSpan(Color.parseColor("#F18D00")), spannableTip.length - 3, spannableTip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableTip.setSpan(UnderlineSpan(), spannableTip.length - 3, spannableTip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        commentPart1.setText(spannableTip)
    }

    fun setScale(scale: Float)
    {
        // Formats to one decimal place plus an X. For example, 2.0f shows "2.0X", and 1.04f shows
        // "1.0X" but stays visible, because only exactly 1.0f hides the label.
        val scaleLabel = String.format("%.1f", scale) + "X"
        scaleText.setText(scaleLabel)
        scaleText.setVisible(scale != 1.0f)
    }
}
