// Stand-in for the native media SDK's parameters of a device recording's stream by file (the SDK is not in the repo): the product id
// and the primary / fallback encrypt modes.
package com.lorreno.lcsdk;

public class LCSDK_DevStreamByFileParam {
    public String devicePid = "";
    public int encryptMode_1;
    public int encryptMode_2;

    @Override
    public String toString() {
        return "LCSDK_DevStreamByFileParam{devicePid=" + devicePid + ", encryptMode_1=" + encryptMode_1 + ", encryptMode_2=" + encryptMode_2 + "}";
    }
}
