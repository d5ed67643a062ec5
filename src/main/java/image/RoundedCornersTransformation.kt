/*
 * Glide bitmap transformation that takes the largest centered region of the source matching the
 * output aspect ratio and paints it into a pooled ARGB_8888 bitmap as a rounded rectangle. The
 * corner radius is scaled from output pixels to crop pixels. Equality, hashCode and the disk cache
 * key all depend on the class name and radius, so Glide keeps results for different radii apart.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransformation(context:Context,var radius:Float):Transformation<Bitmap> {
    val bitmapPool:BitmapPool
    init {
        // The pool comes from the Glide singleton for this context; transform takes output bitmaps
        // from it and hands the result back tied to it.
        bitmapPool=Glide.get(context).bitmapPool
    }

    /**
     * The class name is the fixed part of every key; updateDiskCacheKey appends the radius to it.
     */
    val cacheKey=javaClass.name
    val cacheKeyBytes=cacheKey.toByteArray(Charsets.UTF_8)

    /**
     * Instances compare equal and share a cache key only for the same radius, so caches keep each
     * radius apart.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation && other.radius == radius
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode() * 31 + radius.hashCode()
    }

    override fun transform(context:Context,resource:Resource<Bitmap>,outWidth:Int,outHeight:Int):Resource<Bitmap>{
        val bitmap = resource.get()
        val sourceWidth = bitmap.width
        val sourceHeight = bitmap.height

        // Calculate the dimensions while maintaining aspect ratio

        var width = 0
        var height = 0
        // In a wide output the crop first keeps the full source width. For example, a 1000x800
        // source with a 400x200 output gives ratio 0.5, so the crop is 1000x500. If the height
        // would exceed the source, the height is capped and the width is recomputed instead.
        if (outWidth > outHeight) {
            val scaleRatio = outHeight.toFloat() / outWidth.toFloat()
            width = sourceWidth
            height = (sourceWidth * scaleRatio).toInt()
            if (height > sourceHeight) {
                height = sourceHeight
                width = (sourceHeight * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            // The tall-output branch mirrors the wide one: keep the full source height, and cap
            // the width to the source width if it overflows.
            val scaleRatio = outWidth.toFloat() / outHeight.toFloat()
            height = sourceHeight
            width = (sourceHeight * scaleRatio).toInt()
            if (width > sourceWidth) {
                width = sourceWidth
                height = (sourceWidth * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            }
        } else {
            // A square output takes the shorter source side for both sides.
            width = minOf(sourceWidth, sourceHeight)
            height = width
        }
        // Scales radius by crop height over output height. For example, 500 / 200 * 10 gives 25.
        val scaledRadius = height.toFloat() / outHeight * radius

        // The bitmap is the crop's size, not outWidth by outHeight, and may be a reused pool
        // bitmap.
        val output = bitmapPool[width, height, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(output)
        val paint = Paint()
        val shader =
            BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP)
        // Half of the leftover on each axis centers the crop. For 1000x800 cropped to 1000x500,
        // offsetY is 150 and offsetX is 0, so the shader is shifted up by 150.
        val offsetX = (sourceWidth - width) / 2
        val offsetY = (sourceHeight - height) / 2
        // With no offset, the shader's default identity matrix already lines up the source with
        // the canvas.
        if (offsetX != 0 || offsetY != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-offsetX.toFloat(), -offsetY.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        val rectF = RectF(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat()
        )
        canvas.drawRoundRect(
            rectF,
            scaledRadius, scaledRadius, paint
        )
        return BitmapResource.obtain(output, bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest:MessageDigest){
        messageDigest.update(cacheKeyBytes)
        // The radius is written as its 4 raw float bytes, so any radius change gives a different
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }
}
