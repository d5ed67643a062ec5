/*
 * Shows how far an image save has got, as a Runnable whose run picks the target screen by kind.
 * Kind 0 updates the album grid's action bar, and any other kind updates the preview screen. The
 * progress value is cut to a whole number by toInt before it is formatted and given a trailing
 * "%".
 */
package app.file

import android.view.View
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.file.GridLocalFragment
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment
import com.lc.base.BaseFragment

/**
 * 保存图片的进度updater
 *
 */
class SaveProgressUpdater(val fragment: BaseFragment<*>,
                          val progress: Float, val kind: Int) : Runnable {

    override fun run() {
        // The cast must match kind: 0 needs a GridLocalFragment and every other value needs a
        // LocalFilePicReviewFragment, or the cast throws.
        when (kind) {
            0 -> {
                updateAlbumProgress((fragment as GridLocalFragment), progress)
            }
            else -> {
                updatePreviewProgress(fragment as LocalFilePicReviewFragment, progress)
            }
        }
    }

    private fun updateAlbumProgress(fragment: GridLocalFragment, progress: Float) {
        val actionBar = fragment.actionBar
        // Hides the save and delete actions so that only the loading text shows, for example "42%"
        // when progress is 42.9.
        actionBar.saveAlbumView!!.visibility = View.INVISIBLE
        actionBar.deleteView!!.visibility = View.INVISIBLE
        actionBar.saveLoadingView!!.visibility = View.VISIBLE
        actionBar.saveLoadingView!!.text = String.format(actionBar.resources.getString(R.string.save_loading), progress.toInt()) + "%"
    }

    private fun updatePreviewProgress(fragment: LocalFilePicReviewFragment, progress: Float) {
        // The whole action layout is hidden here, where the album branch hides only its two
        // buttons.
        fragment.actionLayout!!.visibility = View.INVISIBLE
        fragment.saveLoadingView!!.visibility = View.VISIBLE
        fragment.saveLoadingView!!.text = String.format(fragment.resources.getString(R.string.save_loading), progress.toInt().toString() + "" + "") + "%"
    }

}
