/*
 * Inflates one play window and looks up its texture view, overlay container, gesture layout and
 * fish-eye view once, at construction. attachAdapterView replaces the overlay content with a
 * single full-size view from a ViewFactory. The zoom and translate setters switch flags on the
 * gesture layout's layoutInfo.
 */
package app.ui.point

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import app.progress.ViewFactory
import app.ui.margin.WindowConfig
import com.lc.media.components.R
import com.lc.media.components.ui.LCFishEyeCircleView
import com.lc.media.components.ui.LCGestureLayout

class WindowLayoutHolder(inflater: LayoutInflater, parent: ViewGroup?) {

    /**
     * With attachToRoot false, the parent only supplies layout params and the caller must add
     * container itself.
     */
    val container: ViewGroup = inflater.inflate(R.layout.play_window_layout, parent, false) as ViewGroup
    val textureView: TextureView = container.findViewById(R.id.play_window)
    val overlayContainer: ViewGroup = container.findViewById(R.id.cover_layout)
    val gestureLayout: LCGestureLayout = container.findViewById(R.id.play_layout)
    val fishEyeView: LCFishEyeCircleView = container.findViewById(R.id.fish_eye_view)
    var windowConfig: WindowConfig = WindowConfig(0)
    /** The window's id in its multi-window layout. */
    var winId: Int = 0
    val enabled: Boolean = true

    fun attachAdapterView(adapterView: ViewFactory) {
        // The new view is created before the overlay is cleared, with container as its parent
        // argument.
        val adapterLayout = adapterView.createView(container)
        // Clearing first means each call replaces the previous adapter view, so the overlay holds
        // one at a time.
        overlayContainer.removeAllViews()
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        adapterLayout.layoutParams = lp
        // MATCH_PARENT in both directions stretches the adapter view over the whole overlay.
        overlayContainer.addView(adapterLayout)
    }

    fun setZoomEnabled(enable: Boolean) {
        // Zoom is the layout's pinch gesture.
        gestureLayout.layoutInfo.gestureEnabled = enable
    }

    fun setTranslateEnabled(enable: Boolean) {
        // Translate moves the picture with the finger instead of reporting scroll directions.
        gestureLayout.layoutInfo.supportTranslate = enable
    }
}
