/*
 * Blurs bitmaps with RenderScript's intrinsic blur. blurBitmap must run first: it creates the
 * RenderScript context and script on first use, sets the radius, and makes input and output
 * allocations shaped like the given bitmap. blur then copies a bitmap in, runs the script and
 * copies the result out. release destroys all four native objects and clears them, so the next
 * blurBitmap builds them again.
 */
package com.common.view.common_view.base.blurview

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class RenderScriptBlur : BlurAlgorithm {

    private var renderScript: RenderScript? = null

    private var blurScript: ScriptIntrinsicBlur? = null

    private var inputAllocation: Allocation? = null

    private var outputAllocation: Allocation? = null

    /**
     * Expects bitmaps shaped like the one last passed to blurBitmap. Called before blurBitmap, it
     * throws on the null allocation.
     */
    override fun blur(bitmap: Bitmap, output: Bitmap) {
        inputAllocation!!.copyFrom(bitmap)

        blurScript!!.run {
            setInput(inputAllocation)
            forEach(outputAllocation)
        }
        outputAllocation!!.copyTo(output)
    }

    override fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float): Boolean {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context)
                blurScript =
                    ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

            } catch (e: RSRuntimeException) {
                // If creation fails, a debuggable app rethrows the error, while any other app
                // releases and returns false. The debug flag is read once and cached in the
                // companion, so all instances share it.
                if(context!=null&& debuggable == null){
                    val flags: Int = context.applicationInfo.flags
                    debuggable = (flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                }
                if (debuggable == true) {
                    throw e
                }
                release()
                return false
            }
        }

        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
        blurScript!!.run {
            setRadius(radius)
        }

        // Allocations from an earlier call are destroyed before new ones are made, so each call
        // fits them to the current bitmap.
        inputAllocation?.destroy()
        outputAllocation?.destroy()
        inputAllocation = Allocation.createFromBitmap(
            renderScript,
            bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )
        // The output takes the input's type, so it has the same size and element as the bitmap.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation?.type)

        return true
    }

    override fun release() {
        inputAllocation?.run {
            destroy()
            inputAllocation = null
        }
        outputAllocation?.run {
            destroy()
            outputAllocation = null
        }
        blurScript?.run {
            destroy()
            blurScript = null
        }
        renderScript?.run {
            destroy()
            renderScript = null
        }

    }

    companion object {
        /**
         * null means the flag has not been read yet.
         */
        private var debuggable: Boolean? = null
    }
}
