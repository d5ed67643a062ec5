/*
 * Deferred scroll for a record list. run() fetches the holder's scroll helper when it executes
 * and, if one exists, scrolls to the position with the offset, passing smooth for both boolean
 * flags. If there is no helper, nothing happens.
 */
package app.playback2;

import com.tellaza.pad.playback.ui.VericalRecyclerViewScrollHelper;

public final class ScrollTask implements Runnable {
    public final RecordBusViewHolder holder;
    public final int position;
    public final double offset;
    public final boolean smooth;

    public ScrollTask(RecordBusViewHolder holder, int position, double offset, boolean smooth) {
        this.holder = holder;
        this.position = position;
        this.offset = offset;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        VericalRecyclerViewScrollHelper scrollHelper = holder.getScrollHelper();
        if (scrollHelper != null) {
            scrollHelper.scrollToPosition(position, offset, smooth, smooth);
        }
    }
}
