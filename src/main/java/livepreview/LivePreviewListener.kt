/*
 * Reacts to window events from the multi-window player and passes them to the
 * LivePreviewController. Selecting a window notifies previewObservable of the new source and
 * toggles the controller's task runner. An empty grid resets the source to 0 and refreshes the
 * controls. Page, double-click and zoom-end events update the index label, the zoom, and a brief
 * zoom hint on window 0.
 */
package livepreview

import reflect2.MiscHelpers.Companion.setVisible
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tellaza.pad.base.R
import reflect2.MiscHelpers
import livecall.view.LiveCallAdapter
import app.multiplay.JalroNixWindowObserver
import app.util.Logger

class LivePreviewListener(val presenter: LivePreviewController) :
    JalroNixWindowObserver() {

    override fun onWindowSelected(windowId: Int) {
        super.onWindowSelected(windowId)

        presenter.previewObservable.notifySourceChanged(windowId)
        presenter.bottomBar?.let { it.vcTalkTip.setVisible(false) }
        // Toggles the runner: a running timer is stopped, otherwise the runner is started, so
        // repeated selections alternate between the two.
        if (presenter.taskRunner.timer != null) {
            presenter.taskRunner.stop()
        } else {
            presenter.taskRunner.start()
        }
    }

    override fun onWindowEmpty() {
        super.onWindowEmpty()

        presenter.previewObservable.notifySourceChanged(0)
        LivePreviewController.refreshControls(presenter)
    }

    override fun onPageChanged(total: Int, current: Int) {
        super.onPageChanged(total, current)

        presenter.updateIndexLabel(total)
    }

    override fun onDoubleClick(windowId: Int, x: Float, y: Float) {
        super.onDoubleClick(windowId, x, y)

        presenter.videoView.livePlugin.updateZoom()
    }

    override fun onPTZZoomEndEvent(windowID: Int, operaStatus: String) {
        super.onPTZZoomEndEvent(windowID, operaStatus)

        // Example: "large" gives pictureType "1" and zoomType 1, so the big image is shown; any
        // other status gives "2" and 2, so the small image is shown.
        val pictureType = if (operaStatus == "large") "1" else "2"
        // Only window 0 shows the hint, and only while its video state is PLAYING and a channel is
        // set.
        if (windowID == 0 && presenter.videoView.state == "PLAYING") {
            if (presenter.presenter3.channelInfo != null) {
                val zoomType = if (pictureType == "1") 1 else 2
                val adapter = presenter.presenter3.coverViewAdapter
                Logger.debug("LCCallLiveAdapter", "onPTZZoomEnd: winID == $windowID")
                val holder = adapter.holders.get(windowID) as LiveCallAdapter.ViewHolder?
                if (holder != null) {
                    // Show the zoom hint centred over the window for a moment
                    val view = holder.yuntaiIcon
                    val params = view.layoutParams as? FrameLayout.LayoutParams
                    if (params != null) {
                        if (Gravity.CENTER != params.gravity) {
                            params.gravity = Gravity.CENTER
                            view.layoutParams = params
                        }
                        view.setImageResource(
                            if (zoomType == 2) R.mipmap.video_img_bianjiao_small
                            else R.mipmap.video_img_bianjiao_big
                        )
                        view.visibility = View.VISIBLE
                        // Hides the hint 800 ms later; the CENTER gravity set above stays in
                        // place.
                        view.postDelayed({ holder.yuntaiIcon.visibility = View.GONE }, 800L)
                    }
                }
            }
        }
    }
}
