// Stand-in for the native media SDK's device login (the device link is not rebuilt). A login with a
// device serial and credentials gets a handle (a positive number, one per serial) and error number 0;
// a login without them gets handle 0 and error number 1. There is no P2P relay: getP2PPort gives -1.
package com.lorreno.lcsdk.login;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Login {
    public static final int ERR_NONE = 0;
    public static final int ERR_LOGIN = 1;
    private static final Login INSTANCE = new Login();

    private final AtomicLong nextHandle = new AtomicLong(1);
    private final Map<String, Long> handles = new HashMap<>();
    private final Map<String, Integer> errors = new HashMap<>();

    private Login() {
    }

    public static Login getInstance() {
        return INSTANCE;
    }

    public long getNetSDKHandler(String deviceSn, String username, String password, String loginType, int timeout,
                                 long context, String p2pAk, String p2pSk) {
        return login(deviceSn, !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
    }

    /** json: {"Sn":..., "User":..., "Pwd":...}; a serial alone is enough (a talk login). */
    public long getNetSDKHandler(String json, int timeout, boolean isTls) {
        try {
            return login(new JSONObject(json).optString("Sn", ""), true);
        } catch (JSONException e) {
            return 0L;
        }
    }

    private synchronized long login(String deviceSn, boolean credentials) {
        if (TextUtils.isEmpty(deviceSn) || !credentials) {
            if (deviceSn != null) {
                errors.put(deviceSn, ERR_LOGIN);
            }
            return 0L;
        }
        Long handle = handles.get(deviceSn);
        if (handle == null) {
            handle = nextHandle.getAndIncrement();
            handles.put(deviceSn, handle);
        }
        errors.put(deviceSn, ERR_NONE);
        return handle;
    }

    public synchronized int getErrNo(String deviceSn) {
        Integer error = errors.get(deviceSn);
        return error == null ? ERR_NONE : error;
    }

    /** Drops the device's login and tells the observers of LoginListener. */
    public void logout(String deviceSn) {
        boolean had;
        synchronized (this) {
            had = handles.remove(deviceSn) != null;
        }
        if (had) {
            LoginListener.getInstance().notifyDisconnect(deviceSn);
        }
    }

    public synchronized void logoutAll() {
        for (String sn : handles.keySet().toArray(new String[0])) {
            logout(sn);
        }
    }

    public int getP2PPort(String deviceSn, String pid, int[] netType, int timeout, int[] port, long context) {
        if (netType != null && netType.length > 0) {
            netType[0] = -1;
        }
        if (port != null && port.length > 0) {
            port[0] = -1;
        }
        return -1;
    }
}
