/*
 * Immutable set of load settings passed to the image strategy tasks, where createRequest and
 * applyOptions read them. Equality and hashing use the same four properties, so equal options hash
 * alike; toString also prints fixed null and false entries for settings the class does not hold.
 */
package com.lc.btl.image.impl.option

import app.listener.ImageListener

class LCImageLoaderOptions @JvmOverloads constructor(
    val scaleType: ScaleType = ScaleType.FitCenter,
    val picType: PicType = PicType.Drawable,
    val diskCacheStrategy: DiskCacheStrategy? = DiskCacheStrategy.AUTOMATIC,
    val listener: ImageListener = ImageListener()
) {
    enum class PicType {
        Drawable, Gif, Bitmap
    }

    enum class ScaleType {
        CenterCrop, FitCenter, CenterInside, CircleCrop
    }

    enum class DiskCacheStrategy {
        ALL, NONE, DATA, RESOURCE, AUTOMATIC
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LCImageLoaderOptions

        if (scaleType != other.scaleType) return false
        if (picType != other.picType) return false
        if (diskCacheStrategy != other.diskCacheStrategy) return false
        // Listener comparison uses ImageListener's equals, so two fresh default listeners match
        // only if that class defines value equality.
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        // Options that are always null add nothing, options that are always false add false.hashCode()
        var result = scaleType.hashCode()
        // The first step multiplies by 31 to the fourth power in wrapping Int arithmetic; a null
        // diskCacheStrategy adds 0, and each false.hashCode() adds the fixed 1237.
        result = 31 * 31 * 31 * 31 * result + picType.hashCode()
        result = 31 * result + (diskCacheStrategy?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "LCImageLoaderOptions(placeholderId=null, placeholder=null, fallbackId=null, fallback=null, errorId=null, error=null, override=null, scaleType=${scaleType}, decoder=null, transform=null, signature=null," +
                " type=$picType, diskCacheStrategy=$diskCacheStrategy, skipMemoryCache=false, listener=$listener, useUnlimitedSourceGeneratorsPool=false)"
    }
}
