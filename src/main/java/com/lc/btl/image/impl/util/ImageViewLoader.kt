package com.lc.btl.image.impl.util

import android.app.Activity
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.lc.lib.ui.widget.imageslider.ZoomImageView
import app.glide2.GlideRequestManager
import app.glide.applyOptions
import app.glide.createRequest
import image.glide.StableGlideUrl
import app.listener.ErrorReporter
import app.listener.ImageListener

fun ZoomImageView.loadImage(url: String?, lcImageConfigDsl: ImageLoaderHolder) {
    val options = lcImageConfigDsl.options
    if (url != null && url.startsWith("drawable://")) {
        var resId = 0
        try {
            // A suffix that is not an integer leaves resId at 0.
            resId = Integer.parseInt(url.replace("drawable://", ""))
        } catch (e: Exception) {
        }
        val viewContext = context
        // No Glide request starts for a destroyed Activity, but the listener below is still
        // registered.
        if (viewContext !is Activity || !viewContext.isDestroyed) {
            val requests = Glide.with(context) as GlideRequestManager
            val request = requests.createRequest(options).load(resId)
            request.applyOptions(options)
            request.into(this)
        }
    } else {
        val viewContext = context
        if (viewContext !is Activity || !viewContext.isDestroyed) {
            val requests = Glide.with(context) as GlideRequestManager
            val request = requests.createRequest(options)
                .load(StableGlideUrl(if (url != null && url.length > 0) url else "lc_error_url"))
            request.applyOptions(options)
            request.into(this)
        }
    }
    // Register the load listener under the image key
    val key = if (TextUtils.isEmpty(url)) "lc_error_url" else url!!
    val listener = options.listener
    val listeners = ErrorReporter.listeners
    var set = listeners[key]
    // One set per key, created on first use; adding the same listener again leaves the set
    // unchanged.
    if (set == null) {
        set = HashSet<ImageListener>()
        listeners[key] = set
    }
    try {
        set.add(listener)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
