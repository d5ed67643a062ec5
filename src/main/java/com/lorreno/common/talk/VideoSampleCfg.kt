/*
 * Holds video stream settings, none of which have defaults, and can render them as a JSON object
 * string.
 */
package com.lorreno.common.talk

data class VideoSampleCfg(
    val width: Int,
    val height: Int,
    val I_frame_interval: Int,
    val encodeType: Int,
    val frameRate: Int,
    val cameraStatus: Boolean
) {
    // JSON-like form of the configuration
    override fun toString(): String {
        // Every field is an Int or Boolean, so no value needs quoting and the text parses as JSON.
        return "{ \"width\":$width, \"height\":$height, \"I_frame_interval\":$I_frame_interval, \"encodeType\":$encodeType, \"frameRate\":$frameRate, \"cameraStatus\":$cameraStatus}"
    }
}
