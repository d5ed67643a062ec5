/*
 * Lists the Wi-Fi security kinds: WEP, WPA, no password, or invalid.
 */
package com.lc.btl.lf.util;

public enum WifiCipherType {
    WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
}
