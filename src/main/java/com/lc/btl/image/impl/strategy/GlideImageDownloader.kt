/*
 * Synchronous entry points that run DownloadPathTask on the calling thread, one returning the
 * cached file path and one copying the image to a given path.
 */
package com.lc.btl.image.impl.strategy

import android.app.Activity
import android.content.Context
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import kotlin.jvm.internal.Ref

class GlideImageDownloader {
    fun downloadImagePath(
        context: Context,
        url: String?,
        timeoutMillis: Int,
        options: LCImageLoaderOptions
    ): String? {
        val path = Ref.ObjectRef<String?>()
        val task = DownloadPathTask(options, context, url, timeoutMillis, path, mode = 0)
        // Glide.with rejects a destroyed Activity, so the task is skipped and the unset ref yields
        // null.
        if (context is Activity && context.isDestroyed) {
        } else {
            task.invoke()
        }
        return path.element
    }

    fun copyImageToFile(
        context: Context,
        url: String?,
        path: String,
        timeoutMillis: Int,
        options: LCImageLoaderOptions
    ): Boolean {
        val task = DownloadPathTask(options, context, url, timeoutMillis, path, mode = 1)
        if (context is Activity && context.isDestroyed) return false
        else {
            // Mode 1 returns a Boolean, so the cast holds.
            return task.invoke() as Boolean
        }
    }
}
