/*
 * Keeps the presenter's media window bound to a TextureView's surface across its lifecycle. When
 * the texture becomes available it is wrapped in a Surface and handed to the window with the view
 * size. Size changes hand the same Surface over again with the new size. On destruction the window
 * drops the surface before it is released.
 */
package app.ui.point

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.log.LogChunker
import app.player4.PlayListener
import app.player4.PlayPresenter

class SurfaceListener<T : PlayListener>(
    private val presenter: PlayPresenter<T>,
    private val listener: PlayListener
) : TextureView.SurfaceTextureListener {

    /**
     * Non-null only from onSurfaceTextureAvailable until onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(surfaceTexture)
        presenter.mediaWindow.apply {
            setSurface(surface)
            refreshPlayView()
            onViewSizeChange(width, height)
        }
        LogChunker.sendByLevel(4, "LCSurfaceTexture", "onSurfaceTextureAvailable:$surface width:$width height:$height")
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Reuses the stored Surface rather than wrapping the texture again. If availability never
        // ran, this passes null.
        val surface = surface
        presenter.mediaWindow.apply {
            setSurface(surface)
            refreshPlayView()
            onViewSizeChange(width, height)
        }
        LogChunker.sendByLevel(4, "LCSurfaceTexture", "onSurfaceTextureSizeChanged:$surface width:$width height:$height")
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        listener.setPaused(false)
        // The window lets go of the surface before it is released, so it no longer holds a
        // released surface.
        presenter.mediaWindow.setSurface(null)
        surface?.release()
        surface = null
        LogChunker.sendByLevel(4, "LCSurfaceTexture", "onSurfaceTextureDestroyed:null")
        // Under the TextureView contract, returning true means the view releases the
        // SurfaceTexture after this call.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        LogChunker.sendByLevel(4, "LCSurfaceTexture", "onSurfaceTextureUpdated")
    }
}
