/*
 * Shows a list of image URLs as an endlessly looping, swipeable pager that advances on a timer.
 * Setting imageUrls installs a new adapter and jumps to the middle of its page range, and each
 * page maps to an image by modulo. One main-looper Handler runs autoPlayRunnable, and
 * startAutoPlay and stopAutoPlay control its scheduling. The page callback records the real index
 * and turns a drag into a longer pause. Each page's gesture listener pauses or resumes play while
 * the image is touched.
 */
package com.lc.lib.ui.widget.imageslider

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.handlers.ClickHandler
import app.veldaro.UiModuleKeys
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import com.lc.btl.image.impl.strategy.GlideImageDownloader
import com.lc.btl.image.impl.util.ImageLoaderHolder
import com.lc.btl.image.impl.util.loadImage
import com.lc.lib.ui.R
import download2.CancelDownloadCallback

/**
 *  图片轮播：分页、缩放、点击、滚动到最后停止的功能 ；
 */
class ImageSliderView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var imageUrls = listOf<String>()
        set(value) {
            field = value;
            // An empty list keeps the old adapter, so the earlier images stay shown.
            if (value.isEmpty()) return
            viewPager.adapter = ImagePagerAdapter(value)
            // Page 5000 leaves room to swipe both ways; with 5 images, 5000 % 5 = 0 shows the
            // first image. With one image there is one page, and ViewPager2 clamps the request to
            // page 0.
            viewPager.setCurrentItem(loopCount / 2, false)
        }

    var autoPlayInterval: Long = 1500L // 自动播放间隔
    var manualPauseDuration: Long = 5000L  // 手动拖动后等待时间
    var isAutoPlaying: Boolean = true

    //是否在自动播放到最后一张时停止
    var stopAutoPlayAtLast: Boolean = false

    val loopCount = 10000
    private var imageConfig: ImageLoaderHolder? = null

    //设置图片的缩放样式
    private var imageScaleType: ImageView.ScaleType? = null

    private val handler = Handler(Looper.getMainLooper())

    lateinit var viewPager: ViewPager2
    private var currentPosition = 0
    private var isUserScroll = false

    // 定时自动滚动的逻辑  autoPlayRunnable
    private val autoPlayRunnable: Runnable = object : Runnable {
        // Moves one page forward with animation, then re-posts itself after autoPlayInterval. It
        // does not re-post when the stop-at-last option is on and currentPosition, as recorded by
        // onPageSelected, is at or past the last index. If isAutoPlaying is false when it fires,
        // nothing happens and it is not re-posted.
        override fun run() {
            if (isAutoPlaying) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1)
                if (stopAutoPlayAtLast && currentPosition >= imageUrls.size - 1) {
                    stopAutoPlay()
                } else {
                    handler.postDelayed(this, autoPlayInterval)
                }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0 // 初始索引
    }

    // 构造函数初始化 ViewPager，绑定 View 布局
    init {
        // 绑定 View 布局
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_image_slider, this, true)
        viewPager = view.findViewById(R.id.viewPager)
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    // Stays true from the start of a drag until the pager is idle, so a page
                    // reached while a flung page settles still counts as manual.
                    ViewPager2.SCROLL_STATE_DRAGGING -> isUserScroll = true // 用户拖动时监听滚动
                    ViewPager2.SCROLL_STATE_IDLE -> isUserScroll = false
                }
            }

            override fun onPageSelected(position: Int) {
                if (imageUrls.isEmpty()) return
                // With 3 images, page 5001 gives index 1.
                currentPosition = position % imageUrls.size
                UiModuleKeys.imageSliderModule.debug("onPageSelected=$currentPosition    isUserScroll=$isUserScroll")
                if (isUserScroll) {
                    // 如果是用户主动滑动，暂停自动滑动，并重新启动
                    stopAutoPlay()
                    // A drag restarts the timer with manualPauseDuration rather than
                    // autoPlayInterval.
                    startAutoPlay(manualPauseDuration)
                }
                // Re-enabled on every selection, whether by timer or by hand; this alone posts
                // nothing.
                isAutoPlaying = true
            }
        })

        // 页面间距
        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(30)) // 设置边距
        viewPager.setPageTransformer(transformer)
    }

    fun setImageConfig(imageConfigDsl: ImageLoaderHolder) {
        imageConfig = imageConfigDsl
    }

    fun setImageScaleType(imageScaleType: ImageView.ScaleType) {
        this.imageScaleType = imageScaleType
    }

    // 启动定时滚动
    fun startAutoPlay(delay: Long) {
        //判空逻辑 ， 1） 小于2stop 2） 是否最后一个小图片
        if ((imageUrls.size <= 1) || (stopAutoPlayAtLast && currentPosition >= imageUrls.size - 1)) return
        UiModuleKeys.imageSliderModule.debug("startAutoPlay")
        // Keeps at most one pending runnable, so repeated calls do not speed up paging.
        handler.removeCallbacks(autoPlayRunnable)
        isAutoPlaying = true
        handler.postDelayed(autoPlayRunnable, delay)
    }

    // 停止定时滚动
    fun stopAutoPlay() {
        UiModuleKeys.imageSliderModule.debug("stopAutoPlay")
        isAutoPlaying = false
        handler.removeCallbacks(autoPlayRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending message, including autoPlayRunnable; nothing restarts play when the
        // view is attached again.
        handler.removeCallbacksAndMessages(null) // 清理定时器
    }


    //viewpager 适配器
    inner class ImagePagerAdapter(private val images: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_image_slider, parent, false)


            return ImageViewHolder(view).apply {
                photoView = view.findViewById(R.id.photoView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageViewHolder).apply {
                val realPosition = position % images.size
                imageScaleType?.let {
                    photoView.scaleType = it
                }
                //根据条件,来控制协议不同的方式进行加载
                if (imageConfig != null) {
                    photoView.loadImage(images[realPosition], imageConfig!!)
                } else {
                    photoView.loadImage(
                        images[realPosition],
                        ImageLoaderHolder(
                            LCImageLoaderOptions(), GlideImageDownloader()
                        )
                    )
                }

                //设置缩放、手势和点击监听
                photoView.setOnScaleChangeListener(CancelDownloadCallback(this, this@ImageSliderView))
                // Set on every bind because holders are recycled; the gesture listener is tied to
                // this holder, so it reads this page's isZoomed.
                photoView.setOnImageGestureListener(ImageGestureListener(this@ImageSliderView, this))
                photoView.setOnClickListener(ClickHandler(7, this@ImageSliderView))

            }
        }

        /**
         * Two or more images give loopCount pages; zero or one give exactly that many, so a single
         * image does not loop.
         */
        override fun getItemCount(): Int = if (images.size > 1) loopCount else images.size

        inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            lateinit var photoView: ZoomImageView
            var isZoomed = false  /// 当前 图片 缩放 的情况 ；
        }
    }//end 适配器

    interface OnImageSelectedListener {
    }

    // 定义点击图片的接口
    interface OnImageTapListener {
    }

    fun setImageSelectedListener(onImageSelectedListener: OnImageSelectedListener) {
        // 空实现
    }

    fun setImageTapListener(onImageTapListener: OnImageTapListener) {
        // 空实现
    }

}
