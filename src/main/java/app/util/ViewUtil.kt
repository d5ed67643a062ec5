/*
 * Provides small view helpers: showing a GIF from the universal image loader's disk cache,
 * converting dp to pixels, reading the screen width and density, guarding against double clicks,
 * detecting RTL layout, and enabling or dimming views. The singleton holds two pieces of shared
 * mutable state. density caches the last value read by updateDensity and stays -1 until then.
 * lastClickTime is read and updated by isFastClick.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.text.TextUtilsCompat
import androidx.fragment.app.FragmentActivity
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.utils.VerifyFileType
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.io.IOException

object ViewUtil {

    @JvmField
    var density = -1F

    @JvmField
    var lastClickTime: Long = 0

    @JvmStatic
    fun displayCachedGif(view: ImageView?, imageKey: String?) {
        if (TextUtils.isEmpty(imageKey)) {
            return
        }
        val imageLoader = ImageLoader.getInstance()
        setGifImage(imageLoader.diskCache[imageKey], view)
    }

    @JvmStatic
    fun setGifImage(file: File?, view: ImageView?) {
        if (file != null && file.exists()
            && TextUtils.equals(VerifyFileType.getFileType(file.absolutePath), "gif")
        ) {
            try {
                // GifDrawable decodes the file; an IOException is printed, and the view keeps its
                // previous drawable.
                val gifDrawable = GifDrawable(file)
                view?.setImageDrawable(gifDrawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * dp转px
     * @param context
     * @param dp
     * @return
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (dp * scale + 0.5f).toInt()
    }


    @JvmStatic
    fun getFourFifthsScreenWidth(context: FragmentActivity?): Int {
        // A null activity leaves width at -1, and 4 * -1 / 5 is 0 in integer division; a width of
        // 1080 px gives 864.
        var width = -1;
        if (context != null) {
            width = context.applicationContext.resources.displayMetrics.widthPixels;
        }
        return 4 * width / 5;
    }

    @JvmStatic
    fun updateDensity(context: FragmentActivity?): Float {
        // A null context returns the cached density, which is -1 if no earlier call set it.
        if (context == null) {
            return density
        }
        density = context.applicationContext.resources.displayMetrics.density;
        return density;
    }

    @JvmStatic
    fun isFastClick(): Boolean {
        // Returns true when the last accepted click was under 800 ms ago. Only calls that return
        // false move lastClickTime, so a burst of taps is measured against its first tap. A gap of
        // zero or less counts as a new click.
        var flag = true;
        val currentTime = System.currentTimeMillis();
        var getTime = currentTime - lastClickTime;
        if (0 < getTime && getTime < 800) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean {
        val config = context.resources.configuration
        val locale = config.locale
        val directionality =
            TextUtilsCompat.getLayoutDirectionFromLocale(locale)
        return directionality == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun setViewsEnabled(flag: Boolean, vararg views: View?) {
        // Null entries are skipped. Disabling starts a zero-length alpha animation with fillAfter,
        // which keeps the view drawn at half opacity. Enabling clears that animation, restoring
        // full opacity.
        for (i in views.indices) {
            if (views[i] == null) {
                continue
            }
            //启用控件
            if (flag) {
                views[i]?.setEnabled(flag)
                views[i]?.clearAnimation()
            } else {
                val alphaAnimation = AlphaAnimation(1f, 0.5f)
                alphaAnimation.duration = 0
                alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
                alphaAnimation.isFillEnabled = true
                alphaAnimation.fillAfter = true
                views[i]?.startAnimation(alphaAnimation)
                views[i]?.setEnabled(flag)
            }
        }
    }


}
