/*
 * Image-loader callback that, after the base completion handler, passes the view and its URI to
 * ViewUtil.displayCachedGif; a null or non-ImageView view makes the cast throw.
 */
package com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

import app.util.ViewUtil

class CoverLoadListener : SimpleImageLoadingListener() {
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        super.onLoadingComplete(imageUri, view, loadedImage)
        ViewUtil.displayCachedGif(view as ImageView, imageUri)
    }
}
