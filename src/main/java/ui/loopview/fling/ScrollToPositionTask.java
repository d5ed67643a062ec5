/*
 * Scrolls a LoopView by a fixed offset in shrinking steps. Each run moves by a tenth of the
 * remaining distance and requests a redraw. It cancels itself with message 3000 once nothing
 * remains.
 */
package ui.loopview.fling;

import com.tellaza.pad.playback.ui.loopview.LoopView;

public final class ScrollToPositionTask implements Runnable {

    public final LoopView loopView;
    public final int initialOffset;
    public int remaining;
    public int step;

    public ScrollToPositionTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        initialOffset = offset;
        remaining = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = initialOffset;
        }
        // The step is a tenth of what remains, and at least 1 in the direction of travel. For
        // example, 25 moves 2, while 5 moves 1.
        step = (int) ((float) remaining * 0.1F);
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        // Zero remaining ends the task.
        if (Math.abs(remaining) <= 0) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
            return;
        }
        loopView.totalScrollY = loopView.totalScrollY + step;
        loopView.handler.sendEmptyMessage(1000);
        remaining = remaining - step;
    }
}
