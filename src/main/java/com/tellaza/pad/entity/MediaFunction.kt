/*
 * Serializable mutable flags for security briefing and security report support, both false unless
 * set.
 */
package com.tellaza.pad.entity

import java.io.Serializable

data class MediaFunction(
    var supportSecurityBriefing: Boolean = false,
    var supportSecurityReport: Boolean = false
) : Serializable
