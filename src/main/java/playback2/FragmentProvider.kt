package playback2

import localplay.LocalPlayer
import app.player4.PlayPlugin
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment

class FragmentProvider(val fragment:LCMediaLocalFilePlayBackFragment,val type:Int):Function0<Any?>{
    override fun invoke(): Any? {
        // Type 0 builds a new LocalPlayer each call. Any other type returns the fragment's
        // PlaybackHelper.
        when(type) {
            0->{
                val player: PlayPlugin = LocalPlayer(fragment.requireContext())
                with(player) {
                    fragment.thumbnailHolder.also {
                        // With no view yet, the thumbnail holder is kept in pendingConfig instead
                        // of being attached.
                        if (view!=null) {
                            view?.attachAdapterView(it)
                        } else {
                            pendingConfig=it
                        }
                    }
                    addPlayListener(fragment.PlaybackListener())
                    addGestureListener(fragment.GestureListener())
                }
                return player
            }
            else -> return fragment.PlaybackHelper()
        }
    }
}
