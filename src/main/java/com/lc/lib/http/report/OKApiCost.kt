/*
 * Turns OkCost timestamps into IApiCost durations by subtracting each phase's start from its end
 * and narrowing the result to Int. A null OkCost is replaced by a default instance.
 */
package com.lc.lib.http.report

import com.lc.lib.http.log.OkCost
import com.lc.stl.http.IApiCost
import kotlin.math.min

class OKApiCost(cost: OkCost?) : IApiCost {

    private val cost: OkCost

    init {
        this.cost = cost ?: OkCost()
    }

    override fun connectCost(): Int {
        return minus(cost.connectEnd, cost.connectStart)
    }

    override fun headCost(): Int {
        return minus(cost.requestHeadersEnd, cost.requestHeadersStart)
    }

    override fun requestCost(): Int {
        return minus(cost.requestBodyEnd, cost.requestBodyStart)
    }

    override fun responseCost(): Int {
        return minus(cost.responseBodyEnd, cost.responseBodyStart)
    }

    override fun sslCost(): Int {
        return minus(cost.secureConnectEnd, cost.secureConnectStart)
    }

    override fun totalCost(): Int {
        // Caps the total at 100000. Only the upper bound is applied; a negative difference passes
        // through.
        return min(minus(cost.callEnd, cost.callStart), 100000)
    }

    private fun minus(end: Long, start: Long): Int {
        // toInt keeps only the low 32 bits, so a difference outside the Int range wraps around.
        return (end - start).toInt()
    }
}
