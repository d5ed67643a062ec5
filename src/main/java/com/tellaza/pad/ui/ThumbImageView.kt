/*
 * A rounded image view for thumbnails. The three-argument constructor reads the corridor-mode
 * attribute, builds image-loader options (RGB_565, no scaling), and insets the image 1dp inside an
 * orange background. It also tags the view 101 and sets a `ThumbClickListener` on it. The popup,
 * animator, count label and thumb listener are public fields for other code to set, and detaching
 * from the window stops the animation and dismisses the popup.
 */
package com.tellaza.pad.ui

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.PopupWindow
import android.widget.TextView
import com.tellaza.pad.base.R
import com.lc.lib.ui.widget.RoundedImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import app.cloud.pwd.CommonUtils
import app.ui.handlers.ThumbClickListener

class ThumbImageView : RoundedImageView {
    var thumbClickListener: OnThumbClickListener? = null
    var thumbHeight = 0
    var thumbWidth = 0
    var popupWindow: PopupWindow? = null
    var animatorSet: AnimatorSet? = null
    var countLabel: TextView? = null
    var corridorMode = false
        private set
    var displayOptions: DisplayImageOptions? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Calls `super` directly, so the setup in the three-argument constructor's body never runs.
     * `displayOptions` stays null, and no background, padding, tag or click listener is set.
     */
    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The two-argument constructor may pass null attrs, and then `corridorMode` stays false.
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbImageView)
            corridorMode = typeArray.getBoolean(R.styleable.ThumbImageView_thumb_corridor_mode, false)
            typeArray.recycle()
        }
        displayOptions = DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE)
            .build()
        setBackgroundResource(R.drawable.play_module_common_bg_orange_shape)
        // 1dp in pixels, so the image sits 1dp in from the background on every side.
        val padding = CommonUtils.dpToPx(this.context, 1f)
        setPadding(padding, padding, padding, padding)
        tag = Integer.valueOf(101)
        setOnClickListener(ThumbClickListener(this, 0))
    }

    /**
     * Stops the animation and dismisses the popup, so neither outlives the view's attachment to
     * its window. The click listeners stay: nothing sets them again when the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        animatorSet?.removeAllListeners()
        popupWindow?.dismiss()
        // Cleared so a later detach does not act on the popup already dismissed.
        popupWindow = null
    }

    /**
     * `corridorMode` has a private setter, so this is its only outside writer. Changing it
     * triggers no redraw.
     */
    fun setCorridorMode(isCorridorMode: Boolean) {
        corridorMode = isCorridorMode
    }

    fun setThumbImageOnClickListener(listener: OnThumbClickListener?) {
        thumbClickListener = listener
    }

    interface OnThumbClickListener {
        fun onThumbClick(index: Int)
    }
}
