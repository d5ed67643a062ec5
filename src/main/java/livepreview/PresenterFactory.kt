package livepreview

import app.callback.MultiCallback
import app.live.preview.LivePreviewPresenter
import app.options.PreviewOptions
import mg.ZeroArgFunction
import timer.CountdownTimer

/**
 * Type 0 builds a 3000 ms countdown timer. Every other type builds the live preview presenter.
 */
class PresenterFactory(@JvmField val owner: LivePreviewController, @JvmField val type: Int) : ZeroArgFunction<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val callback = TimerCallback(owner)
                return CountdownTimer(3000L, callback)
            }
            else -> {
                // requireContext throws if the fragment is not attached, so this branch must run
                // while it is attached.
                val context = owner.fragment.requireContext()
                val playerController = owner.getPlayerController()
                val options = PreviewOptions()
                val talkCallback = TalkCallback(owner)
                val presenter = LivePreviewPresenter(context, playerController, options, talkCallback)
                presenter.actionCallback = MultiCallback(8, owner)
                return presenter
            }
        }
    }
}
