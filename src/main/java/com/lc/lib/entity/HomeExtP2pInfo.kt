/*
 * Serializable data holder pairing an integer type with a port number.
 */
package com.lc.lib.entity

import java.io.Serializable

data class HomeExtP2pInfo(
    var type: Int, var port: Int
) : Serializable
