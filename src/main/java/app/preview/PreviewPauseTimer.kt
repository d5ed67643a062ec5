/*
 * Single-shot ten-second timer for a preview grid whose tick does nothing. When it finishes, it
 * walks the adapter positions, stops each visible drag-window holder whose player reports PLAYING,
 * and sets the dispatch's flag.
 */
package app.preview

import android.os.CountDownTimer
import androidx.recyclerview.widget.GridLayoutManager
import com.selradex.play.module.adapter.ItemDragAdapter
import com.selradex.play.module.dispatch.PreviewListDispatch
import app.util.Logger

class PreviewPauseTimer(val dispatch: PreviewListDispatch) :
    CountDownTimer(10000, 10000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        Logger.debug("PreviewListDispatch", "onPause,state == playing, onFinish ")
        // A missing adapter gives a size of 0. A missing or non-grid layout manager gives visible
        // bounds of 0..0, so only position 0 can be examined.
        val dataSize = dispatch.dragAdapter?.itemCount ?:0
        val layoutManager = dispatch.recyclerView?.layoutManager as? GridLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?:0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()?:0
        // 暂停可见范围内正在播放的窗口
        for (index in 0 ..dataSize){
            // Positions outside the visible range are skipped: with first 2 and last 5, only
            // indexes 2 through 5 are looked up.
            if (index >= firstVisibleItemPosition  && index <= lastVisibleItemPosition){
                // The lookup can return null or another holder type, and the is-check skips both.
                val holder = dispatch.recyclerView?.findViewHolderForAdapterPosition(index)
                if (holder is ItemDragAdapter.DragViewHolder){
                    val pos = holder.adapterPosition
                    val playPlugin = holder.windowPlayer
                    Logger.debug("PreviewListDispatch", "onPause,state == playing, onFinish , pos == $pos , playstatus == ${playPlugin.player.state}")
                    // Only windows reporting "PLAYING" are stopped as paused, keeping their last
                    // frame. The dispatch's flag is set once any window is paused here.
                    if (playPlugin.player.state == "PLAYING"){
                        holder.presenter.playWindow.onResult(true)
                        dispatch.flag = true
                    }
                }
            }
            // The range includes dataSize itself, and the loop stops after handling that final
            // index.
            if (index == dataSize){
                break
            }
        }
    }
}
