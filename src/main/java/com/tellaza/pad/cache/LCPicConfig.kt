/*
 * A Serializable pair of a picture URL and its type string.
 */
package com.tellaza.pad.cache

import java.io.Serializable

data class LCPicConfig(val picUrl: String, val picType: String) : Serializable
