/*
 * Runnable that shows the fragment's save-loading text and fills it with the save_loading string,
 * formatted with the progress as a whole number, followed by a percent sign.
 */
package playback2

import reflect2.MiscHelpers.Companion.show
import android.widget.TextView
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import reflect2.MiscHelpers

internal class SaveProgressUpdater(private val fragment: LCMediaLocalFilePlayBackFragment, private val progress: Float) : Runnable {
    override fun run() {
        // toInt truncates toward zero, so 42.9 shows as 42.
        val process = progress.toInt()

        val textView = fragment.saveLoadingText
        if(textView!=null){
            textView.show()
        }
        // The safe call skips the update when the text view is null.
        fragment.saveLoadingText?.text = String.format(
            fragment.resources.getString(R.string.save_loading), "" + process
        ) + "%"
    }
}
