/*
 * Serializable set of P2P connection parameters; password is the only non-nullable String, and
 * extP2pInfos holds HomeExtP2pInfo entries.
 */
package com.lc.lib.entity

import java.io.Serializable

data class P2pConfig(
        var type: Int,
        var port: Int,
        var account: String?,
        var password: String,
        var extP2pInfos: List<HomeExtP2pInfo>?,
        var ak: String?,
        var p2pToken: String?
) : Serializable {

    override fun toString(): String {
        // Prints every property, password included, in declaration order.
        return "P2pConfig(type=$type, port=$port, account=$account, password=$password, extP2pInfos=$extP2pInfos, ak=$ak, p2pToken=$p2pToken)"
    }
}
