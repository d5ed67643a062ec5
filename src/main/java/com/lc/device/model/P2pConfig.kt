/*
 * Serializable connection settings with all-nullable fields, account credentials, tokens and a
 * list of ExtP2pInfo entries.
 */
package com.lc.device.model

import java.io.Serializable

data class P2pConfig(
    var type: Int?,
    var port: Int?,
    var account: String?,
    var password: String?,
    var extP2pInfos: List<ExtP2pInfo>?,
    var ak: String?,
    var p2pToken: String?
) : Serializable
