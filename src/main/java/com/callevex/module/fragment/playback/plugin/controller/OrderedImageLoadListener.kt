/*
 * Image-loader callback that, when a load completes, passes the view and URI to
 * ViewUtil.displayCachedGif, with mode choosing whether that runs before or after the base
 * handler.
 */
package com.callevex.module.fragment.playback.plugin.controller

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

import app.util.ViewUtil

class OrderedImageLoadListener(val mode: Int) : SimpleImageLoadingListener() {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        // Mode 0 calls displayCachedGif first, and any other value calls it after the base method;
        // a null or non-ImageView view makes the cast throw.
        when (mode) {
            0 -> {
                ViewUtil.displayCachedGif(view as ImageView, imageUri)
                super.onLoadingComplete(imageUri, view, loadedImage)
            }
            else -> {
                super.onLoadingComplete(imageUri, view, loadedImage)
                ViewUtil.displayCachedGif(view as ImageView, imageUri)
            }
        }
    }
}
