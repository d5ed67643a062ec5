/*
 * Downloads an image from a url through Glide as a file and waits for it on the calling thread,
 * for up to timeoutMillis. Mode 0 treats target as a Ref.ObjectRef and stores the cached file's
 * absolute path there, or null on failure. Any other mode treats target as a destination path,
 * copies the cached file there and returns the Boolean result. GlideImageDownloader creates these
 * tasks and runs them synchronously.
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
import image.glide.StableGlideUrl
import java.io.File
import java.io.Serializable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

class DownloadPathTask(
    val options: LCImageLoaderOptions,
    val context: Context,
    val url: String?,
    val timeoutMillis: Int,
    val target: Serializable,
    val mode: Int

) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val path = target as Ref.ObjectRef<String?>
                val requestManager = Glide.with(context) as GlideRequestManager
                val requestBuilder = requestManager.createRequest(options)
                val request =
                    requestBuilder.load(StableGlideUrl(if (url != null && url.isNotEmpty()) url else "lc_error_url"))
                request.applyOptions(options)
                val future: FutureTarget<File> =
                    request.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

                try {
                    // Example: timeoutMillis 5000 waits at most 5000 ms; on timeout the path
                    // becomes null and a message goes to the image channel.
                    val resultPath = future.get(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
                    path.element = resultPath.absolutePath
                } catch (e: InterruptedException) {
                    // 处理线程被中断的异常/不是超时
                    e.printStackTrace()
                    path.element = null
                } catch (e: ExecutionException) {
                    // 处理执行异常
                    e.printStackTrace()
                    path.element = null
                } catch (e: TimeoutException) {
                    // 处理超时异常
                    e.printStackTrace()
                    ImageChannels.imageChannel.error("下载超时，检查图片源")
                    path.element = null
                } finally {
                    // Cancelling in finally stops a download still running after an interrupt,
                    // failure or timeout.
                    future.cancel(true)
                }
            }

            else -> {
                // Here target must be a String; any other type throws ClassCastException before a
                // request is made.
                val targetPath = target as String
                val requestManager = Glide.with(context) as GlideRequestManager
                val requestBuilder = requestManager.createRequest(options)
                val request =
                    requestBuilder.load(StableGlideUrl(if (url != null && url.length > 0) url else "lc_error_url"))
                request.applyOptions(options)
                val future: FutureTarget<File> =
                    request.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                // The try is the return value: the copy's Boolean on success, false for any
                // exception including a timeout, and the future is cancelled either way.
                return try {
                    val sourceFile = future.get(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)

                    val targetFile = File(targetPath) // 复制到目标路径
                    IoReflectUtils.copyFileSafely(sourceFile, targetFile)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    false
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    false
                } catch (e: Exception) {
                    false
                } finally {
                    future.cancel(true)
                }
            }
        }
    }
}
