/*
 * Each invoke builds one object for the plugin, chosen by type: 0 gives the plugin's
 * PlaybackObservable, and any other value gives a new PlaybackSpeedDelegate with a
 * PlaybackSpeedController and the PopupDialog animation, which needs the plugin's fragment to be
 * attached.
 */
package playback.popup

import com.tellaza.pad.base.R
import com.tellaza.pad.playback.ui.PlaybackSpeedDelegate
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.callevex.module.fragment.playback.plugin.controller.PlaybackSpeedController

class PlaybackSpeedPopupFactory(val plugin: PlaybackPlugin, val type: Int) :
    Function0<Any?> {
    override fun invoke(): Any =
        when (type) {
            0 -> plugin.PlaybackObservable()
            else -> {
                PlaybackSpeedDelegate(
                    plugin.fragment.requireContext(),
                    PlaybackSpeedController(1, plugin)
                ).apply {
                    animationStyle = R.style.PopupDialog
                }
            }
        }
}
