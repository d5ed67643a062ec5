// Stand-in for the native media SDK's device-password API (the SDK is not in the repo): the request
// ("things.media.GetDevicePassword", sent through the app's HTTP client) asks the server for a device's
// encrypted user name and password, which the reply carries.
package com.lorreno.lcsdk.rest;

import com.lc.btl.lf.http.ApiRequest;
import com.lc.lib.http.http.LCApi;

public final class DevPasswordAPI {
    public static final String API = "things.media.GetDevicePassword";

    private DevPasswordAPI() {
    }

    public static ApiRequest getDevPasswordApi() {
        return LCApi.POST(API, DevPasswordResponse.class);
    }

    public static class DevPasswordRequest {
        public final String deviceId;
        public final String productId;
        public final String channelId;
        public final TargetDevice targetDevice;

        public DevPasswordRequest(String deviceId, String productId, String channelId) {
            this(deviceId, productId, channelId, null);
        }

        public DevPasswordRequest(String deviceId, String productId, String channelId, TargetDevice targetDevice) {
            this.deviceId = deviceId;
            this.productId = productId;
            this.channelId = channelId;
            this.targetDevice = targetDevice;
        }
    }

    public static class DevPasswordResponse {
        private String deviceUsername;
        private String devicePassword;

        public String getDeviceUsername() { return deviceUsername; }
        public void setDeviceUsername(String deviceUsername) { this.deviceUsername = deviceUsername; }
        public String getDevicePassword() { return devicePassword; }
        public void setDevicePassword(String devicePassword) { this.devicePassword = devicePassword; }
    }
}
