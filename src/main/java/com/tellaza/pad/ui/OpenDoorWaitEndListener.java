/*
 * Finishes the door's wait phase. When the wait animator ends with the view still in OPEN_WAIT, it
 * marks the door OPEN_OK, notifies view.stateListener and posts message 6548 to the view's handler
 * one second later.
 */
package com.tellaza.pad.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * @Description 开门动画监听：动画等待结束监听
 */
public final class OpenDoorWaitEndListener extends AnimatorListenerAdapter {

    public final OpenDoorView view;

    public OpenDoorWaitEndListener(OpenDoorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The check makes a late end callback do nothing after the state has already moved away
        // from OPEN_WAIT.
        if (view.state == OpenDoorView.OpenState.OPEN_WAIT) {
            view.state = OpenDoorView.OpenState.OPEN_OK;
            if (view.stateListener != null) {
                view.stateListener.onDoorStateChanged(view.state);
            }
            view.handler.sendEmptyMessageDelayed(6548, 1000L);
            view.invalidate();
        }
    }
}
