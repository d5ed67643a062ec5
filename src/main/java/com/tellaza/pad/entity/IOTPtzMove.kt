/*
 * Immutable, serializable value of horizontal, vertical and zoom strings plus an Int duration.
 */
package com.tellaza.pad.entity

import java.io.Serializable

data class IOTPtzMove(
        val Horizontal:String,
        val Vertical:String,
        val Zoom:String,
        val Duration:Int
):Serializable
