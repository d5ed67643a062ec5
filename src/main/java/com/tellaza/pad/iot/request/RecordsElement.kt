/*
 * Serializable record id and region; as a plain class, not a data class, it compares by identity.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

class RecordsElement(
    val recordId: String,
    val region: String
) : Serializable
