// Stand-in for the native media SDK's Base64 helper (the SDK is not in the repo): standard Base64.
package com.lorreno.common.rest.utils;

public final class Base64_inside {
    private Base64_inside() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data == null ? new byte[0] : data);
    }
}
