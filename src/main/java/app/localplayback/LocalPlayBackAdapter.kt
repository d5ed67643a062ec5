/*
 * Manages a single local-playback item view. createView inflates the item, stores its ViewHolder
 * under key 0 in holders, and sends replay icon and description clicks to the fragment. resetItem
 * later looks a holder up by position and puts it back into the idle replay state.
 */
package app.localplayback

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.factory.ObjectFactory
import app.progress.ItemHolderAdapter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment
import reflect2.MiscHelpers
import pl.droidsonroids.gif.GifImageView

/**
 * 本地播放
 * @FileName:   LocalPlayBackAdapter
 */
class LocalPlayBackAdapter(val fragment: LCMediaLocalFilePlayBackFragment) : ItemHolderAdapter<LocalPlayBackAdapter.ViewHolder>() {

    /**
     * The cover's image options (the full default cover while loading, when empty or failed),
     * created on first access, not when the adapter is built.
     */
    val imageOptions: DisplayImageOptions by lazy { ObjectFactory(15).invoke() as DisplayImageOptions }

    /**
     * Each call stores its holder under key 0, so a second call replaces the first holder. In this
     * class, only position 0 can therefore be found by resetItem.
     */
    override fun createView(viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.play_module_media_play_local_adapter, viewGroup, false)
        holders.put(0, ViewHolder(view!!).apply {
            waitingLayout = view.findViewById(R.id.waiting_progress_layout)
            coverView = view.findViewById(R.id.cover)
            replayLayout = view.findViewById(R.id.replay_layout)
            replayIcon = view.findViewById(R.id.iv_replay)
            replayDescription = view.findViewById(R.id.tv_replay_description)
            // 等待图标只做类型校验，不保存
            view.findViewById<View>(R.id.waiting_logo) as ImageView
            waitingProgressBar = view.findViewById(R.id.waiting_progressbar)

            // Both the icon and the text share the fragment as their click listener, so the
            // fragment's handler has to tell the two apart by view.
            replayIcon.setOnClickListener(fragment)
            replayDescription.setOnClickListener(fragment)
        })
        return view
    }

    /**
     * Does nothing when no holder is stored at pos. Otherwise it hides the waiting UI and shows
     * the big play icon on a transparent background, with the description hidden.
     */
    fun resetItem(pos: Int) {
        holders[pos]?.let {
            it.waitingLayout.hide()
            // progressTicker is nullable; when it was never set, the reset is skipped.
            it.progressTicker?.reset()
            it.replayLayout.show()
            it.replayIcon.setImageResource(com.tellaza.pad.base.R.mipmap.video_btn_bigmode_play)
            it.replayDescription.hide()
            it.replayLayout.setBackgroundResource(com.lc.base.R.color.transparent)
        }
    }

    /**
     * The lateinit fields are only set inside createView's apply block, so reading one from a
     * holder built any other way throws UninitializedPropertyAccessException.
     */
    inner class ViewHolder(view: View) : ItemHolderAdapter.ViewHolder(view) {
        lateinit var waitingLayout: LinearLayout
        lateinit var coverView: GifImageView
        lateinit var replayLayout: LinearLayout
        lateinit var replayIcon: ImageView
        lateinit var replayDescription: TextView
        /**
         * It is looked up as a TextView, so the layout's waiting_progressbar must be a TextView or
         * a subclass of it, or the assignment fails with a ClassCastException.
         */
        lateinit var waitingProgressBar: TextView
    }
}
