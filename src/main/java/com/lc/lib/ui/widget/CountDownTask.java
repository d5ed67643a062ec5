package com.lc.lib.ui.widget;

import android.os.CountDownTimer;

/**
 * Counts a CountDownTimerView down to zero once a second, updating its hours, minutes and seconds.
 */
public final class CountDownTask extends CountDownTimer {
    public final CountDownTimerView view;

    public CountDownTask(CountDownTimerView view, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.updateFromMillis(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.updateFromMillis(0L);
    }
}
