// Stand-in for the native media SDK's device-disconnect notifier (the SDK is not in the repo): play
// windows observe it while a handle-based stream runs; a disconnect carries the device serial.
package com.lorreno.lcsdk.login;

import java.util.Observable;

public final class LoginListener extends Observable {
    private static final LoginListener INSTANCE = new LoginListener();

    private LoginListener() {
    }

    public static LoginListener getInstance() {
        return INSTANCE;
    }

    public void notifyDisconnect(String deviceSn) {
        setChanged();
        notifyObservers(deviceSn);
    }
}
