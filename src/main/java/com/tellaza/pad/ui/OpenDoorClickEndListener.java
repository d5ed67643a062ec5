/*
 * Drives the door view from its click animation into a timed wait phase. When the click animator
 * ends while the view is still in OPEN_ONCLICK, it moves the view to OPEN_WAIT and starts a new
 * ten-second animator on view.openAnimator, which OpenDoorWaitEndListener later finishes.
 * Cancelling the click animation instead resets the view to OPEN_DEFUALT. Every state change is
 * reported to view.stateListener when one is set.
 */
package com.tellaza.pad.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.ui.handlers.DoorAnimationListener;

/**
 * @Description 门ui点击动画监听：动画结束监听
 */
public final class OpenDoorClickEndListener extends AnimatorListenerAdapter {
    public final OpenDoorView view;

    public OpenDoorClickEndListener(OpenDoorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Android calls onAnimationEnd after onAnimationCancel, so resetting the state here means
        // the OPEN_ONCLICK check in onAnimationEnd fails and no wait phase starts.
        view.state = OpenDoorView.OpenState.OPEN_DEFUALT;
        if (view.stateListener != null) {
            view.stateListener.onDoorStateChanged(view.state);
        }
        view.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (view.state == OpenDoorView.OpenState.OPEN_ONCLICK) {
            view.state = OpenDoorView.OpenState.OPEN_WAIT;
            // The wait animator runs linearly from 0 to 8 over 10000 ms.
            view.openAnimator = ValueAnimator.ofFloat(0, 8);
            view.openAnimator.setInterpolator(new LinearInterpolator());
            view.openAnimator.setDuration(10000);
            //开门动画进度
            view.openAnimator.addUpdateListener(new DoorAnimationListener(view));
            //开门动画结束
            view.openAnimator.addListener(new OpenDoorWaitEndListener(view));

            // Listeners hear about OPEN_WAIT before the animator starts, so they are told before
            // the first progress update arrives.
            if (view.stateListener != null) {
                view.stateListener.onDoorStateChanged(view.state);
            }
            view.openAnimator.start();
        }
    }
}
