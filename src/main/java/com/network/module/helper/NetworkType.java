/*
 * Kinds of network connection: Ethernet, Wi-Fi, cellular generations, unknown and none.
 */
package com.network.module.helper;

public enum NetworkType {
    NETWORK_ETHERNET,
    NETWORK_WIFI,
    NETWORK_5G,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
