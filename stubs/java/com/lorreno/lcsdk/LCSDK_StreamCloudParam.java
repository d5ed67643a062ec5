// Stand-in for the native media SDK's parameters of a cloud recording's stream (the SDK is not in the repo): the product id
// and the primary / fallback encrypt modes.
package com.lorreno.lcsdk;

public class LCSDK_StreamCloudParam {
    public String devicePid = "";
    public int encryptMode_1;
    public int encryptMode_2;

    @Override
    public String toString() {
        return "LCSDK_StreamCloudParam{devicePid=" + devicePid + ", encryptMode_1=" + encryptMode_1 + ", encryptMode_2=" + encryptMode_2 + "}";
    }
}
