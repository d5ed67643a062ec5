/*
 * Zero-argument function that builds an object for a local-file playback fragment, chosen by type.
 */
package playback2

import localplay.LocalPlayer
import app.fragment.DevicePresenter
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment

class FragmentProvider(val fragment:LCMediaLocalFilePlayBackFragment,val type:Int):Function0<Any?>{
    override fun invoke(): Any? {
        // Type 0 builds a new LocalPlayer each call. Any other type returns the fragment's
        // device presenter.
        when(type) {
            0->{
                // The player is built from the fragment's context, so this must run while the
                // fragment is attached.
                val player = LocalPlayer(fragment.requireContext())
                with(player) {
                    fragment.thumbnailHolder.also {
                        // If the player already has a view, the fragment's thumbnailHolder is
                        // attached to it at once; otherwise the holder is only stored in
                        // pendingConfig.
                        if (view!=null) {
                            view?.attachAdapterView(it)
                        } else {
                            pendingConfig=it
                        }
                    }
                    // Each call registers fresh inner-class observers of the fragment on the new
                    // player.
                    addPlayListener(fragment.PlaybackPlayerObserver())
                    addGestureListener(fragment.PlaybackTimerObserver())
                }
                return player
            }
            else -> return DevicePresenter(fragment)
        }
    }
}
