/*
 * Animates a view in an absolute layout toward a start point over 400 ms by posting itself
 * repeatedly to the main-thread handler. Each run computes progress from the elapsed time, derives
 * a position between the view's layout position and startX/startY, and passes the resulting bounds
 * to the callback, which performs the move.
 */
package ui.window;

import kotlin.jvm.functions.Function5;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import app.log.LogChunker;


import kotlin.Unit;
import reflect2.MiscHelpers;

public final class WindowMoveAnimator implements Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Function5<View, Integer, Integer, Integer, Integer, Unit> callback;
    public long startTime; // 开始时间
    public float startX;
    public float startY;
    public View target;

    public WindowMoveAnimator(Function5<? super View, ? super Integer, ? super Integer, ? super Integer, ? super Integer, ?> callback) {
        this.callback = (Function5<View, Integer, Integer, Integer, Integer, Unit>) callback;
    }

    @Override
    public final void run() {
        // A null target ends the loop, since nothing is posted again.
        if (target != null) {
            float progress = (float) (System.currentTimeMillis() - startTime) / 400f; // 缩放因子会随时间推移而改变，最终为1
            // Clamping keeps the last frame at the start point; for example, 200 ms elapsed gives
            // 0.5 and 600 ms gives 1.
            progress = Math.min(1f, progress);

            if (target != null) {
                View view = target;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof AbsoluteLayout.LayoutParams) {
                    AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) layoutParams;
                    // The delta is a fraction of the gap from the window's layout position to the
                    // start point, so it is recomputed every frame. For example, startX 300,
                    // params.x 100 and progress 0.25 give a deltaX of 50.
                    float startTranslationX = progress * (startX - params.x);
                    float startTranslationY = progress * (startY - params.y);
                    // The float sum is truncated toward zero when cast to int.
                    int x = (int) (params.x + startTranslationX);
                    int y = (int) (params.y + startTranslationY);
                    LogChunker.sendByLevel(4,
                            "LCWindowMoveAnimator------------",
                            "move " + "visible:" + MiscHelpers.isVisible(view) + " layoutParams.x:" + params.x + " layoutParams.y:" + params.y + " deltaX:" + startTranslationX + " deltaY:" + startTranslationY);
                    // The callback gets left, top, right and bottom, keeping the view's current
                    // width and height.
                    callback.invoke(view, x, y, x + view.getWidth(), y + view.getHeight());
                }
            }
            LogChunker.sendByLevel(4, "LCWindowMoveAnimator------------", "MoveAnimator progress:" + progress);
            // Posting again until progress reaches 1 drives the next frame.
            if (progress < 1f) {
                handler.post(this);
            }
        }
    }
}
