/*
 * Immutable, serializable pair of an Int operator and a zoom string; equality compares both
 * fields.
 */
package com.tellaza.pad.entity

import java.io.Serializable

data class IOTPtzStepMove(
        val Operator:Int,
        val Zoom:String
):Serializable
