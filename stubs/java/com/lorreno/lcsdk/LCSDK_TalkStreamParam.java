// Stand-in for the native media SDK's talk stream parameters (the SDK is not in the repo): product id,
// primary / fallback encrypt modes, the device's binding and the terminal id.
package com.lorreno.lcsdk;

import app.device2.BindDeviceInfo2;

public class LCSDK_TalkStreamParam {
    public String devicePid = "";
    public int encryptMode_1;
    public int encryptMode_2;
    public BindDeviceInfo2 bindDeviceInfo;
    public String terminalId = "";
}
