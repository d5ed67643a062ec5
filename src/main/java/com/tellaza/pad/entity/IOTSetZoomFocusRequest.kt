/*
 * Serializable pair of an Int type and a ZoomFocus Double, which can be reassigned while Type
 * cannot.
 */
package com.tellaza.pad.entity

import java.io.Serializable

data class IOTSetZoomFocusRequest(
        val Type:Int,
        var ZoomFocus : Double
):Serializable
