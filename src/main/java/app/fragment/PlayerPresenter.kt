/*
 * Presenter for a fragment that plays a capture sound and shows an overlay when a file is
 * captured. onCreate must run first: it forces the lazy sound helper and loads the sound into its
 * pool. showCapturedFile then opens and binds the overlay, plays the sound for snapshots and hands
 * the path to the media scanner. onDestroy releases the overlay.
 */
package app.fragment

import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.ImageCache
import app.ui.handlers.ValueSupplier
import raltaren.RaltaRenViewHolder
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.DialogHolder
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.base.R
import livepreview.PreviewEventObserver

/**
 * Shows the capture overlay for captured files and registers them with the media scanner.
 */
class PlayerPresenter(fragment: Fragment) :
    BaseMvpFragment2<LoadingListener, BasePresenter<LoadingListener>>(fragment) {

    /**
     * Starts as null. While it is null, showCapturedFile skips the dialog and binding but still
     * plays the sound for snapshots and scans the file.
     */
    var overlay: RaltaRenViewHolder? = null

    val callback: PreviewEventObserver = PreviewEventObserver(this, 1)

    /**
     * Built on first access from ValueSupplier(14, this). The result must be an ImageCache, or the
     * cast throws. onCreate makes that first access.
     */
    val soundHelper: ImageCache by lazy { ValueSupplier(14, this).invoke() as ImageCache }

    override fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onCreate(savedInstanceState, arguments)
        val helper = soundHelper
        // load the capture sound and register it under key 0
        helper.soundId = helper.soundPool.load(helper.context, R.raw.play_capture, 1)
        helper.soundIds.put(0, helper.soundId)
    }

    override fun createPresenter(): BasePresenter<LoadingListener> {
        return BasePresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder: DialogHolder? = overlay
        holder?.release()
    }

    fun showCapturedFile(filePath: String, isSnap: Boolean, isPortrait: Boolean) {
        val holder: DialogHolder? = overlay
        holder?.showDialog()

        overlay?.let {
            // The overlay's item view must already sit in a ViewGroup, since its current parent
            // serves as the container.
            val container = it.itemView.parent as ViewGroup
            it.bind(filePath, container, isSnap, isPortrait)
        }

        if (isSnap) {
            // Only snapshots play the capture sound; recordings leave it untouched.
            soundHelper.play()
        }

        // With null MIME types the scanner infers the type from the file extension. With a null
        // callback, completion is not reported.
        MediaScannerConnection.scanFile(
            this.fragment.activity,
            arrayOf<String>(filePath),
            null,
            null
        )
    }
}
