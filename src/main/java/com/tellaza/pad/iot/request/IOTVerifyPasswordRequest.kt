/*
 * Serializable username and password pair; the password may be null.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTVerifyPasswordRequest(
    val username: String,
    val password: String?
) : Serializable
