/*
 * Shows a tip popup beside the container once the thumb's shrink animation ends. The window and
 * its label are built on the first call and cached on the thumb view. The label text is refreshed
 * on every call, and the popup drops down 8 dp plus a fifth of the thumb width to the right (300
 * wide gives 60). The close icon, the popup body and dismissal are handled by
 * DialogClickListener2, ThumbClickListener and PopupDismissListener.
 */
package app.ui.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.cloud.pwd.CommonUtils
import app.dialogs.DialogClickListener2
import com.tellaza.pad.base.R
import com.tellaza.pad.ui.ThumbImageView

class TipPopupAnimatorListener(val thumbView: ThumbImageView, val container: ViewGroup) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        thumbView.also {
            // Building happens only while no window is cached, so later animation ends reuse the
            // same window and label.
            if (it.popupWindow == null) {
                val contentView = LayoutInflater.from(it.context).inflate(R.layout.play_module_snap_record_tip_view, null).also { view ->
                    it.countLabel = view.findViewById<View>(R.id.tv_thumb_tip) as TextView
                    (view.findViewById<View>(R.id.close_iv) as ImageView).setOnClickListener(DialogClickListener2(5, it))
                    // Tapping the tip body acts like tapping the thumb and forwards the thumb's
                    // tag position.
                    view.setOnClickListener(ThumbClickListener(it, 1))
                }
                it.popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { window ->
                    window.isOutsideTouchable = false
                    // With outside touch off and no focus, touches outside the popup reach the
                    // screen beneath and do not close it. It closes only through its own controls.
                    window.isFocusable = false
                    window.setOnDismissListener(PopupDismissListener(0, it))
                    // The popup is measured before it is shown, because the vertical offset below
                    // needs its measured height. WRAP_CONTENT is measured UNSPECIFIED.
                    window.width.let { width ->
                        contentView.measure(
                            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), if (width == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY),
                            window.height.let { height -> View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(height), if (height == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY) }
                        )
                    }
                }
            }
            // A tag of 100 picks the video wording and any other Int picks the image wording. The
            // tag must be an Int.
            it.countLabel?.let { tv ->
                if (it.tag as Int == 100) {
                    tv.setText(R.string.video_content_video_save_to_file)
                } else {
                    tv.setText(R.string.video_content_image_save_to_file)
                }
            }
            (it.popupWindow!!.contentView.measuredHeight + it.thumbHeight * 8 / 15).let { contentHeight ->
                (container.context as? Activity)?.also { ctx ->
                    if (!ctx.isFinishing) {
                        // Nothing is shown when the container's context is not an Activity or is
                        // finishing. With measured height 60 and thumbHeight 300: 60 + 300*8/15 =
                        // 220, so y is -110.
                        it.popupWindow!!.showAsDropDown(container, (CommonUtils.dpToPx(it.context, 8.0f) + it.thumbWidth * 3 / 15), -contentHeight / 2, Gravity.TOP or Gravity.LEFT)
                    }
                }
            }
        }
    }

}
