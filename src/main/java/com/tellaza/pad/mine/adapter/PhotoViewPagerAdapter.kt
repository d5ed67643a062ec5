/*
 * Pager adapter that shows one local image per entry of photoPaths in a JazzyViewPager.
 * instantiateItem inflates a page, sizes its GifPhotoView, starts an asynchronous load and records
 * the view in the pager's viewMap by position. destroyItem removes that page and clears its slot.
 * photoPaths and viewPager must be set before pages are requested, and activity must also be set
 * for LCORRIDOR paths.
 */
package com.tellaza.pad.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.widget.GifPhotoView
import com.tellaza.pad.mine.widget.jazzyview.JazzyViewPager
import com.tellaza.pad.mine.widget.jazzyview.OutlineContainer
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware

open class PhotoViewPagerAdapter : PagerAdapter {
    var photoPaths: ArrayList<String>? = null
    var viewPager:JazzyViewPager? = null
    var activity: FragmentActivity? = null

    constructor() {
        throw NullPointerException()
    }

    constructor(ignored: Int)

    var displayOptions: DisplayImageOptions? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view to remove is looked up by position instead of using the passed object. Nulling
        // the slot afterwards stops viewMap from holding the removed page.
        container.removeView(viewPager!!.findViewAt(position))
        viewPager!!.viewMap.put(position, null)
        System.gc()
    }

    override fun getCount(): Int {
        // A null list counts as zero pages.
        return if (photoPaths == null) 0 else photoPaths!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val imageLayout = inflater.inflate(R.layout.pic_review_item_layout,
                null, false)
        val imageView = imageLayout!!
            .findViewById(R.id.photo) as GifPhotoView
        val imageUrl = photoPaths!![position]
        if (imageUrl.contains("LCORRIDOR")){
            // 走廊模式图片：宽度按屏幕高度的 9:16 计算
            val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // 0.5625 is 9/16, so on a display 1920 pixels high the image is 1080 pixels wide while
            // its height fills the parent.
            val width = windowManager.defaultDisplay.height * 0.5625f
            imageView.layoutParams = LinearLayout.LayoutParams(width.toInt(),ViewGroup.LayoutParams.MATCH_PARENT)
        }else{
            imageView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }

        ImageLoader.getInstance().displayImage("file://" + imageUrl,
                ImageViewAware(imageView, false), displayOptions,
                FileImageLoadingListener(imageView))
        // Index 0 puts the new page first among the container's children.
        container.addView(imageLayout, 0)
        viewPager!!.viewMap.put(position, imageView)
        return imageLayout
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Jazzy pages can be wrapped in an OutlineContainer, so its first child is compared with
        // the page object. Otherwise the view itself must be the object.
        if (view is OutlineContainer) {
            return view.getChildAt(0) === `object`
        } else {
            return view === `object`
        }
    }

}
