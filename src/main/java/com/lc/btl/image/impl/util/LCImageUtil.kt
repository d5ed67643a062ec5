/*
 * Extension helpers on ImageLoaderHolder that download an image or copy it to a file. Url-based
 * calls go to the holder's strategy with either a given timeout or a fixed 5000. Byte-based calls
 * run a CopyImageTask: they pass 1 with a Ref that receives a path, or 0 with a target path.
 */
package com.lc.btl.image.impl.util

import android.app.Activity
import android.content.Context

import kotlin.jvm.internal.Ref

import com.lc.btl.image.impl.strategy.CopyImageTask

internal fun ImageLoaderHolder.downloadImageWithTimeout5000(context: Context, url: String): String? {
    return strategy.downloadImagePath(context, url, 5000, options)
}

internal fun ImageLoaderHolder.downloadImageWithTimeout(context: Context, url: String, timeout: Int): String? {
    return strategy.downloadImagePath(context, url, timeout, options)
}

internal fun ImageLoaderHolder.copyBytesToCache(context: Context, bytes: ByteArray, cacheKey: String, timeout: Int): String? {
    // The task writes the resulting path into this holder
    val result = Ref.ObjectRef<String?>()
    val task = CopyImageTask(options, context, bytes, cacheKey, timeout, result, 1)
    if (context !is Activity || !context.isDestroyed) {
        task.invoke()
    }
    // This stays null when the context is a destroyed Activity, because the task was not run.
    return result.element
}

internal fun ImageLoaderHolder.copyImageToFileWithTimeout5000(context: Context, url: String, path: String): Boolean {
    return strategy.copyImageToFile(context, url, path, 5000, options)
}

internal fun ImageLoaderHolder.copyImageToFileWithTimeout(context: Context, url: String, path: String, timeout: Int): Boolean {
    return strategy.copyImageToFile(context, url, path, timeout, options)
}

internal fun ImageLoaderHolder.copyBytesToPath(context: Context, bytes: ByteArray, cacheKey: String, path: String, timeout: Int): Boolean {
    val task = CopyImageTask(options, context, bytes, cacheKey, timeout, path, 0)
    // For a destroyed Activity, this returns false without running the task.
    return if (context is Activity && context.isDestroyed) false else task.invoke() as Boolean
}
