// Stand-in for the native media SDK's login facade (the SDK is not in the repo): keeps the SDK host,
// the device list, the client id and the login listener, and answers from the stand-in device login.
package com.lorreno.lcsdk;

import com.lorreno.lcsdk.login.Login;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LCSDK_Login {
    /** getNetIPType(): the address family of this host's network. */
    public static final int NET_IPV4 = 0;
    public static final int NET_IPV6 = 1;
    private static final LCSDK_Login INSTANCE = new LCSDK_Login();

    private final Set<String> devices = new LinkedHashSet<>();
    private volatile String host = "";
    private volatile String clientId = "";
    private volatile int maxDeviceNum = 0;
    private volatile int ahResult = 0;
    private volatile LCSDK_LoginListener listener;

    private LCSDK_Login() {
    }

    public static LCSDK_Login getInstance() {
        return INSTANCE;
    }

    public void initSDK(String host) {
        this.host = host == null ? "" : host;
    }

    public String getHost() {
        return host;
    }

    /** The P2P server the SDK logs in to after its init: "host:port" (https or http), kept as given. */
    private volatile String p2pServer = "";

    public void initP2PSeverAfterSDK(String host, int port, String model, int alarmPort, String userName,
                                     String password, boolean isHttps) {
        p2pServer = (isHttps ? "https://" : "http://") + host + ":" + port;
    }

    public void setListener(LCSDK_LoginListener listener) {
        this.listener = listener;
    }

    public LCSDK_LoginListener getListener() {
        return listener;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setMaxDeviceNum(int max) {
        maxDeviceNum = max;
    }

    /** Adds a device serial; past the maximum (when one is set) the oldest is dropped. */
    public synchronized void addDevices(String deviceSn) {
        if (deviceSn == null || deviceSn.isEmpty()) {
            return;
        }
        devices.remove(deviceSn);
        devices.add(deviceSn);
        while (maxDeviceNum > 0 && devices.size() > maxDeviceNum) {
            String oldest = devices.iterator().next();
            devices.remove(oldest);
        }
    }

    public synchronized void delAllDevices() {
        devices.clear();
        Login.getInstance().logoutAll();
    }

    public synchronized Set<String> getDevices() {
        return new LinkedHashSet<>(devices);
    }

    public Integer getErrNo(String deviceSn) {
        return Login.getInstance().getErrNo(deviceSn);
    }

    /** The P2P link type to the device (0 local, 1 P2P, 2 relay); -1: there is no P2P link here. */
    public int getP2PLinkType(String deviceId, String pid) {
        return -1;
    }

    public int getNetIPType() {
        return NET_IPV4;
    }

    /** 1 once the encryption service has been initialised. */
    public int getAhresult() {
        return ahResult;
    }

    public void initAHEncryptService() {
        ahResult = 1;
    }
}
