/*
 * Downloads an image keyed by url plus raw bytes through Glide and waits for the cached file,
 * blocking the calling thread for up to timeoutMillis. The mode chooses the result: 0 copies the
 * cached file to a target path string and returns the copy's Boolean outcome, while any other
 * value writes the cached file's absolute path into a Ref.ObjectRef supplied as target. Both
 * branches build the request the same way, apply the options, request the original size, and
 * cancel the future afterwards.
 */
package com.lc.btl.image.impl.strategy

import android.content.Context
import app.config.ImageChannels
import app.glide.applyOptions
import app.glide.createRequest
import app.glide2.GlideRequestManager
import app.tasks2.IoReflectUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import image.glide.CacheKeyWithBytes
import java.io.File
import java.io.Serializable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

class CopyImageTask(
    val options: LCImageLoaderOptions,
    val context: Context,
    val bytes: ByteArray,
    val url: String,
    val timeoutMillis: Int,
    val target: Serializable,
    val mode: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val requestManager = Glide.with(context) as GlideRequestManager
                val requestBuilder =
                    requestManager.createRequest(options)
                // CacheKeyWithBytes is the model type that OkHttpGlideModule registers
                // ByteStreamLoaderFactory for.
                val request = requestBuilder.load(CacheKeyWithBytes(url, bytes))
                request.applyOptions(options)
                val future: FutureTarget<File> =
                    request.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                try {
                    // With timeoutMillis 3000 this waits at most 3000 ms; a timeout here falls
                    // into the generic Exception catch and yields false.
                    val sourceFile = future.get(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)

                    // A null target makes File throw, which the generic catch also turns into
                    // false.
                    val targetFile = File(target as String?) // 复制到目标路径
                    return IoReflectUtils.copyFileSafely(sourceFile, targetFile)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Cancelling in finally stops an unfinished download after a failure or
                    // timeout.
                    future.cancel(true)
                }
                return false

            }

            else -> {
                // In this branch only these three exceptions are caught; anything else propagates,
                // and the block evaluates to Unit, so callers read the ref instead of the return
                // value.
                val path = target as Ref.ObjectRef<String?>
                val requestManager = Glide.with(context) as GlideRequestManager
                val requestBuilder =
                    requestManager.createRequest(options)
                val request = requestBuilder.load(CacheKeyWithBytes(url, bytes))
                request.applyOptions(options)
                val future: FutureTarget<File> =
                    request.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                try {
                    val resultPath = future.get(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                    path.element = resultPath.absolutePath
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    path.element = null
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    path.element = null
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    ImageChannels.imageChannel.error("下载超时，检查图片源")
                    path.element = null
                } finally {
                    future.cancel(true)
                }
            }
        }

    }


}
