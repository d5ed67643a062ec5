/*
 * Serializable BaseFrame carrying a text string with its position, font size, type, alignment and
 * color.
 */
package com.lc.media.components.base.bean

import kotlinx.serialization.Serializable

@Serializable
data class PackageFrame(
    val pos_x: Int,
    val pos_y: Int,
    val font_size: Int,
    val font_type: Int,
    val font_align: Int,
    val font_color: Int,
    val str: String
) : BaseFrame()
