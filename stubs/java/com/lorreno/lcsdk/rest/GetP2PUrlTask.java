// Stand-in for the native media SDK's P2P port request (the SDK is not in the repo): asks the device
// login for a local P2P port to the device; there is no P2P relay here, so it answers -1 (use MTS).
package com.lorreno.lcsdk.rest;

import com.lorreno.lcsdk.login.Login;

public class GetP2PUrlTask {
    private final String deviceSn;
    private final String devicePid;
    private final int channelId;
    private final int streamMode;
    private final long context;

    public GetP2PUrlTask(String deviceSn, String devicePid, int channelId, int streamMode, long context) {
        this.deviceSn = deviceSn;
        this.devicePid = devicePid;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.context = context;
    }

    /** The local port, or a value of 0 or below when there is none. */
    public int request() {
        int[] netType = new int[1];
        int[] port = new int[1];
        int result = Login.getInstance().getP2PPort(deviceSn, devicePid, netType, 3000, port, context);
        return result < 0 ? result : port[0];
    }
}
