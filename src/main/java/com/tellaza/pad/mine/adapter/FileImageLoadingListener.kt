package com.tellaza.pad.mine.adapter

import android.graphics.Bitmap
import android.view.View
import app.util.ViewUtil
import com.tellaza.pad.mine.widget.GifPhotoView
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import java.io.File

class FileImageLoadingListener(val photoView: GifPhotoView) : SimpleImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        super.onLoadingComplete(imageUri, view, loadedImage)
        // Strips the scheme to recover the local path. A null imageUri throws here.
        val file = File(imageUri!!.replace("file://",""))
        // The GIF view is set up only when the file still exists, after the normal bitmap load
        // completes.
        if (file.exists()) {
            ViewUtil.setGifImage(file, photoView)
        }
    }
}
