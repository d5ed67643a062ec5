/*
 * Shows a snapshot thumbnail inside a given group and decides what a tap on it does. The
 * constructor inflates the view, wires the click and registers a 3-second hide timer. bind stores
 * the image path, sizes the thumbnail to the group and loads the local file. It also sets the tag
 * that the click handler reads to choose between photo review and addDevices.
 */
package raltaren

import reflect2.MiscHelpers.Companion.hide
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.cloud.pwd.CommonUtils
import app.ui.handlers.ThumbImageLoadingListener
import com.tellaza.pad.base.DialogHolder
import com.tellaza.pad.base.R
import com.tellaza.pad.ui.ThumbImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import timer.CountdownTimer

class RaltaRenViewHolder(inflater: LayoutInflater, group: ViewGroup?) : DialogHolder() {
    val itemView: View
    val thumbImage: ThumbImageView
    /**
     * Stays null until the first bind.
     */
    var imagePath: String? = null

    init {
        // Inflated without attaching, so the caller must add itemView to a parent.
        itemView = inflater.inflate(R.layout.snap_record_module_viewholder, group, false)
        thumbImage = itemView.findViewById(R.id.iv_thumb_img)

        thumbImage.setThumbImageOnClickListener(object : ThumbImageView.OnThumbClickListener {
            override fun onThumbClick(tag: Int) {
                // 101 is the tag bind sets when preview is enabled; any other tag hands the path to addDevices
                // instead. A null path is passed on as an empty string.
                if (101 == tag) {
                    val mineProviderApi = AppServices.requireMineProvider()
                    mineProviderApi.goPhotoReview(imagePath ?: "")
                } else {
                    AppServices.requireMediaPlayActivity().addDevices(imagePath ?: "")
                }
            }
        })
        // After 3 seconds a still-visible thumbnail is hidden and its popup is dismissed.
        // Each bind restarts this countdown.
        timers["showThumbImage_TAG"] = CountdownTimer(3 * 1000L, object : CountdownTimer.TimerListener {
            override fun onStop() {
                if (thumbImage.visibility == View.VISIBLE) {
                    // Hiding and dismissing the popup happen only when the thumb is still visible,
                    // so a thumb that is already hidden is left alone.
                    thumbImage.hide()
                    val popupWindow = thumbImage.popupWindow
                    if (popupWindow != null && popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            }

            override fun onStart() {

            }

        })
    }


    fun bind(imagePath: String, group: ViewGroup, enablePreview: Boolean, isHorizontalPreviewLayout: Boolean) {
        this.imagePath = imagePath
        thumbImage.setCorridorMode(isHorizontalPreviewLayout)
        // Tag 100 means preview is off, so a tap goes to addDevices.
        thumbImage.tag = if (!enablePreview) {
            100
        } else {
            101
        }

        // The thumb takes the group's size. In corridor mode the width is
        // taken as 9/16 of the height with integer division: 1600 gives 900.
        thumbImage.thumbHeight = group.height
        thumbImage.thumbWidth = group.width
        if (thumbImage.corridorMode) {
            thumbImage.thumbWidth = thumbImage.thumbHeight * 9 / 16
        }
        // New params of the same class as the current ones are built so the parent layout accepts
        // them. Params of any other class are left unchanged and keep their old size.
        if (thumbImage.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams_content = RelativeLayout.LayoutParams(thumbImage.thumbWidth, thumbImage.thumbHeight)
            if (thumbImage.corridorMode) {
                // Corridor mode adds a 5dp bottom margin and top padding, and 1dp padding on the
                // other sides, after the size is fixed.
                val space = CommonUtils.dpToPx(thumbImage.context, 5f)
                val padding = CommonUtils.dpToPx(thumbImage.context, 1f)
                layoutParams_content.bottomMargin = space
                thumbImage.setPadding(padding, space, padding, padding)
            }
            thumbImage.layoutParams = layoutParams_content
        } else if (thumbImage.layoutParams is FrameLayout.LayoutParams) {

            val layoutParams_content = FrameLayout.LayoutParams(thumbImage.thumbWidth, thumbImage.thumbHeight)
            if (thumbImage.corridorMode) {
                val space = CommonUtils.dpToPx(thumbImage.context, 5f)
                val padding = CommonUtils.dpToPx(thumbImage.context, 1f)
                layoutParams_content.bottomMargin = space
                thumbImage.setPadding(padding, space, padding, padding)
            }
            thumbImage.layoutParams = layoutParams_content
        } else if (thumbImage.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams_content = ConstraintLayout.LayoutParams(thumbImage.thumbWidth, thumbImage.thumbHeight)
            if (thumbImage.corridorMode) {
                val space = CommonUtils.dpToPx(thumbImage.context, 5f)
                val padding = CommonUtils.dpToPx(thumbImage.context, 1f)
                layoutParams_content.bottomMargin = space
                thumbImage.setPadding(padding, space, padding, padding)
            }
            thumbImage.layoutParams = layoutParams_content
        }
        // An empty path skips loading, so the view keeps whatever image it last showed.
        if (!TextUtils.isEmpty(imagePath)) {
            var prePath = imagePath
            prePath = "file://${prePath}"
            ImageLoader.getInstance().displayImage(prePath, ImageViewAware(thumbImage), thumbImage.displayOptions, ThumbImageLoadingListener(thumbImage, group))
        }
        // Cancelling first drops the countdown left from an earlier bind before the new one
        // begins.
        timers["showThumbImage_TAG"]?.cancelTimer()
        timers["showThumbImage_TAG"]?.start()
    }
}
