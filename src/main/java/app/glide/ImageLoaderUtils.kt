/*
 * Maps the loader's own option object onto Glide requests. createRequest picks the decode type
 * (GIF, bitmap or drawable), and applyOptions then changes that builder with scale type, disk
 * cache strategy, defaults, a listener and extra request options. Callers are expected to create
 * the request first and then apply options to the returned builder. A null options object gives a
 * plain drawable request with nothing applied.
 */
@file:JvmName("ImageLoaderUtils")

package app.glide

import android.annotation.SuppressLint
import app.glide2.GlideRequestBuilder
import app.glide2.GlideRequestManager
import com.bumptech.glide.request.RequestOptions
import com.lc.btl.image.impl.option.LCImageLoaderOptions

fun GlideRequestManager.createRequest(options: LCImageLoaderOptions?): GlideRequestBuilder<*> {
    val request: GlideRequestBuilder<*>
    val picType = options?.picType
    // A null picType, including one from null options, falls to the else branch and yields a
    // drawable request.
    when (picType) {
        LCImageLoaderOptions.PicType.Gif -> {
            request = asGif()
        }
        LCImageLoaderOptions.PicType.Bitmap -> {
            request = asBitmap()
        }
        else -> {
            request = asDrawable()
        }
    }
    return request
}

/**
 * 转换 LCImageLoaderOptions 到 GlideRequestBuilder
 */
@SuppressLint("CheckResult")
fun GlideRequestBuilder<*>.applyOptions(options: LCImageLoaderOptions?) {
    // Every builder call below discards its return value and relies on changing this builder in
    // place, which is why the CheckResult lint is suppressed.
    val requestBuilder = this
    // 缩放类型
    val scaleType = options?.scaleType
    // With no scale type, Glide's own default transformation is left untouched.
    if (scaleType != null) {
        when (scaleType) {
            LCImageLoaderOptions.ScaleType.FitCenter -> {
                requestBuilder.fitCenter()
            }
            LCImageLoaderOptions.ScaleType.CenterCrop -> {
                requestBuilder.centerCrop()
            }
            LCImageLoaderOptions.ScaleType.CenterInside -> {
                requestBuilder.centerInside()
            }
            LCImageLoaderOptions.ScaleType.CircleCrop -> {
                requestBuilder.circleCrop()
            }
        }
    }

    // 缓存策略
    val strategy = options?.diskCacheStrategy
    // A null strategy leaves Glide's default disk cache strategy in place; each enum value maps
    // one-to-one to Glide's constant of the same name.
    if (strategy != null) {
        when (strategy) {
            LCImageLoaderOptions.DiskCacheStrategy.ALL -> {
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            }
            LCImageLoaderOptions.DiskCacheStrategy.AUTOMATIC -> {
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
            }
            LCImageLoaderOptions.DiskCacheStrategy.DATA -> {
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            }
            LCImageLoaderOptions.DiskCacheStrategy.NONE -> {
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            }
            LCImageLoaderOptions.DiskCacheStrategy.RESOURCE -> {
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            }
        }
    }

    // 默认配置
    options?.let { requestBuilder.applyDefaults() }

    options?.listener?.also {
        // The star-projected builder cannot accept a typed listener, so it is cast unchecked to
        // GlideRequestBuilder<Any> to attach the wrapping GlideRequestListener.
        @Suppress("UNCHECKED_CAST")
        (requestBuilder as GlideRequestBuilder<Any>).addListener(GlideRequestListener(it))
    }

    // Runs only for non-null options and after applyDefaults, turning off the unlimited source
    // generator pool for this request.
    options?.let {
        val requestOptions = RequestOptions()
        requestOptions.useUnlimitedSourceGeneratorsPool(false)
        requestBuilder.applyRequestOptions(requestOptions)
    }
}
