package com.lc.media.components.source

/**
 * A recording played back from a remote device or the cloud: its time range in milliseconds, the play
 * speed and whether target-detection boxes are drawn.
 */
open class RecordRemoteSource : RemoteSource() {
    var startTime = 0L
    var endTime = 0L
    var speed = 1f
    var isSupportBoundingBox = false
}
