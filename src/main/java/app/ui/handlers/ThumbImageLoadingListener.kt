/*
 * Drives the thumbnail once its image load settles. On cancel or failure the thumb is only shown.
 * On success it is shown with a border, then moved and shrunk toward the container's top left over
 * 600 ms. The animator set built here is stored on the thumb view and carries a
 * TipPopupAnimatorListener, so the tip popup appears only after the shrink finishes.
 */
package app.ui.handlers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.tellaza.pad.base.R
import com.tellaza.pad.ui.ThumbImageView
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import reflect2.MiscHelpers.Companion.show

class ThumbImageLoadingListener(val thumbView: ThumbImageView, val container: ViewGroup) : SimpleImageLoadingListener() {

    override fun onLoadingCancelled(imageUri: String, view: View) {
        thumbView.show()
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap?) {
        with (thumbView) {
            show()
            setBorderColor(context.resources.getColor(R.color.c10))
            setBorderWidth(R.dimen.mobile_common_dp_5)
            container.top.let {
                // Integer math. thumbWidth 300 moves X from 0 to -110. Y drops from the container
                // top by thumbHeight*7/30. Both scales shrink to 0.13333334 (2/15).
                ObjectAnimator.ofFloat(this, "X", 0.0f, -(thumbWidth * 11 / 30).toFloat()).also { animatorSet ->
                    ObjectAnimator.ofFloat(this, "Y", it.toFloat(), (it + thumbHeight * 7 / 30).toFloat()).also {
                        // In this nesting, animatorSet is the X animator and it is the Y animator,
                        // not a set.
                        ObjectAnimator.ofFloat(this, "ScaleX", 1.0f, 0.13333334f).also { scaleXAnim ->
                            val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.13333334f)
                            animatorSet.duration = 600L
                            it.duration = 600L
                            scaleXAnim.duration = 600L
                            scaleYAnim.duration = 600L
                            // A new set replaces any earlier one held by the thumb view, and its
                            // end listener shows the tip popup.
                            AnimatorSet().also { set -> thumbView.animatorSet = set }.addListener(TipPopupAnimatorListener(this, container))
                            thumbView.animatorSet!!.apply {
                                interpolator = LinearInterpolator()
                                // The two play calls are not linked to each other, so all four
                                // animators start together and all finish after 600 ms.
                                play(animatorSet).with(it)
                                play(scaleXAnim).with(scaleYAnim)
                            }.start()
                        }
                    }
                }
            }
        }
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        thumbView.show()
    }

}
