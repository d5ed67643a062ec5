/*
 * Builds one of two objects for a LivePreviewController, chosen by type. Type 0 gives a
 * CountdownTimer of 3000 ms wired to a PreviewStartListener. Any other type gives a
 * LivePreviewPresenter built from the controller's fragment context, video view and a
 * TalkCallback.
 */
package livepreview

import app.callback.MultiCallback
import app.live.preview.LivePreviewPresenter
import app.cloud.pwd.CommonUtils
import timer.CountdownTimer

class PresenterFactory(@JvmField val owner: LivePreviewController, @JvmField val type: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val callback = PreviewStartListener(owner)
                return CountdownTimer(3000L, callback)
            }
            else -> {
                // requireContext throws if the fragment is not attached at call time.
                val context = owner.fragment.requireContext()
                val playerController = owner.videoView
                val options = CommonUtils()
                val talkCallback = TalkCallback(owner)
                val presenter = LivePreviewPresenter(context, playerController, options, talkCallback)
                presenter.presenter = MultiCallback(8, owner)
                return presenter
            }
        }
    }
}
