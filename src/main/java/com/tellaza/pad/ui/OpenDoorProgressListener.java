/*
 * Copies each animated value into view.arcProgress and redraws the view. While the view is in
 * OPEN_ONCLICK, it notifies view.stateListener once per third of the 0 to 1 range, using
 * view.holdCount to remember how many thirds have already been reported.
 */
package com.tellaza.pad.ui;

import android.animation.ValueAnimator;

/**
 * @Description 开门动画监听：进度更新监听
 */
public final class OpenDoorProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final OpenDoorView view;

    public OpenDoorProgressListener(OpenDoorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.arcProgress = (float) animation.getAnimatedValue();

        if (view.state == OpenDoorView.OpenState.OPEN_ONCLICK) {

            // holdCount must match the band's index, so each band fires only once. For example, at
            // a value of 0.5 with holdCount 1, the second branch raises holdCount to 2 and
            // notifies. Later values in the same band then fail the holdCount check.
            if (view.arcProgress >= 0f && view.arcProgress < 0.33333333f && view.holdCount == 0) {
                view.holdCount++;
                if (view.stateListener != null)
                    view.stateListener.onDoorStateChanged(view.state);
            } else if (view.arcProgress >= 0.33333333f && view.arcProgress < 0.66666667f && view.holdCount == 1) {
                view.holdCount++;
                if (view.stateListener != null)
                    view.stateListener.onDoorStateChanged(view.state);
            } else if (view.arcProgress >= 0.66666667f && view.arcProgress < 1f && view.holdCount == 2) {
                view.holdCount++;
                if (view.stateListener != null)
                    view.stateListener.onDoorStateChanged(OpenDoorView.OpenState.OPEN_ONCLICK);
            }
        }
        // Redraws on every update in any state, so the arc follows arcProgress even outside
        // OPEN_ONCLICK.
        view.invalidate();
    }
}
