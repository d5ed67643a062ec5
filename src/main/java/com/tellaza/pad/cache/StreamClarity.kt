/*
 * Describes one selectable stream quality and its channel and size. Equality and hashing consider
 * only name, imageSize and streamChannel, so entries that differ only in isDefault, track support
 * or dimensions are equal. toString serializes the object to JSON with a new Gson instance on each
 * call.
 */
package com.tellaza.pad.cache

import com.google.gson.Gson
import java.io.Serializable

/**
 * 码流清晰度对象
 */
data class StreamClarity(
    val name: String, //清晰度 名字
    val imageSize: Int, //清晰度 ID
    val streamChannel: Int, //码流类型 主码流 辅码流
    val isDefault: Boolean, //是否默认 播放码流
    val isSupportTrack: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
) : Serializable {

    companion object {
        const val IMAGE_SIZE_HD = -2022
        const val IMAGE_SIZE_4K = -2021
        const val WINDOW_RADIO = 0.5625
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || StreamClarity::class.java != other.javaClass) return false
        val that = other as StreamClarity
        return (streamChannel == that.streamChannel
                && imageSize == that.imageSize
                && name == that.name)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + imageSize
        result = 31 * result + streamChannel
        return result
    }

    /**
     * Channel 0 counts as the main stream; any other value, such as 1, does not.
     */
    fun isMainStream(): Boolean = streamChannel == 0

    override fun toString(): String = Gson().toJson(this)
}
