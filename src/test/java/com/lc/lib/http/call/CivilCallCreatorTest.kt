/*
 * Builds a Civil API request whose params hold an account and runs it through CivilCallCreator's
 * call. It then checks that the CloudStandIn rule's server recorded a validation code for that
 * account, which it can only do if the params arrived.
 */
package com.lc.lib.http.call

import com.lc.lib.http.http.LCApi
import com.lc.stl.http.CodeFilter
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class CivilCallCreatorTest {
    @get:Rule
    val cloud = CloudStandIn()

    @Test
    fun aCivilApisParamsReachTheServer() {
        val request = LCApi.Civil("common.validcode.GetValidCode", Any::class.java).requestBuilder
            .setParams(mapOf("account" to "13800000001")).build()
        CivilCallCreator(request, CodeFilter {}).createCall(request)!!.execute().close()
        assertNotNull(cloud.server.sentValidCode("13800000001"))
    }
}
