package com.tellaza.pad.mine.widget

import android.content.Context
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView

/**
 * The photo review page's zoomable picture; a GIF file is shown animated on it
 * (ViewUtil.setGifImage) once the still picture has loaded.
 */
class GifPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PhotoView(context, attrs)
