package com.telberen.utils;

/**
 * Base64 (RFC 4648, standard alphabet, with padding, no line breaks) for the client's signatures
 * and headers: the WSSE digest, the HMAC signatures and the Base64 client-UA header.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
