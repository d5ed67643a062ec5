/*
 * Changes toolbar visuals when a view gains or loses focus, chosen by type. Type 0 swaps the play
 * button image and applies or clears focus on the background. Any other type shows or hides
 * focusButton.
 */
package app.playback2

import reflect2.MiscHelpers.Companion.show
import android.view.View
import app.util.Logger
import com.tellaza.pad.base.R
import reflect2.MiscHelpers

class ToolbarFocusListener(private val holder: RecordOperHolder, private val type: Int) : View.OnFocusChangeListener{
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(type){
            0 ->{
                if (hasFocus) {
                    holder.playButton.setImageResource(R.drawable.play_module_play_selector)
                    holder.background.applyFocus(v)
                } else {
                    holder.playButton.setImageResource(R.drawable.play_module_play_pause_selector)
                    holder.background.clearFocus(v)
                }
            }
            else ->{
                Logger.debug("357112","hasFocus：$hasFocus")
                if(hasFocus){
                    holder.focusButton.show()
                }else{
                    // INVISIBLE rather than a removing call keeps the button's space, so the
                    // toolbar layout does not shift on focus changes.
                    holder.focusButton.visibility = View.INVISIBLE
                }
            }
        }

    }
}
