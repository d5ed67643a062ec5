// Stand-in for the native media SDK's disconnect observer (the SDK is not in the repo): hands each
// disconnect (the device serial) to the play window's handler as msg.obj.
package com.lorreno.lcsdk.login;

import android.os.Handler;

import java.util.Observable;
import java.util.Observer;

public class LoginObserver implements Observer {
    private final Handler handler;

    public LoginObserver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void update(Observable observable, Object deviceSn) {
        handler.obtainMessage(0, deviceSn).sendToTarget();
    }
}
