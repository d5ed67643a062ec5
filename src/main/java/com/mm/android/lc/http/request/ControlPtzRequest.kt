/*
 * Holds the inputs for one pan-tilt-zoom control call, and offers two Serializable payload shapes:
 * one for a stepped move and one for a timed move.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.biz.ptz.PtzControlParam
import ptz.PtzSupportParam
import java.io.Serializable

class ControlPtzRequest : BaseRequest() {
    /**
     * This field and the two lateinit fields below must be assigned before they are read, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var ptzSupportParam: PtzSupportParam

    lateinit var ptzControlParam: PtzControlParam

    lateinit var streamUrl: String

    data class IOTPtzStepMove(
        val Operator: Int,
        val Zoom: String
    ) : Serializable

    data class IOTPtzMove(
        val Horizontal: String,
        val Vertical: String,
        val Zoom: String,
        val Duration: Int,
    ) : Serializable
}
