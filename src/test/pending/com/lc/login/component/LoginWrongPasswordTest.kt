package com.lc.login.component

// DRAFT (P06): job 3's wrong-password path, split from src/test/java/.../LoginJobsTest.kt. While every
// login NPEd in MediaNavigator.shareFile it passed (11002, 12002 in the app); after a successful login in the same JVM
// (another server on another port) it gets 4001: the stand-in's 11000, which it gives only to a
// GetToken signed by a user it does not know, so the sign-in is not signed as account\PHONE but
// (likely) as the earlier login's uuid\TOKEN: setAuthentication sets i_2.getCivilClient(false),
// LoginInfoProvider requests through CivilClient.getInstance(). Find which keeps the old user.

import android.os.Looper
import cloudstub.CloudServer
import com.lc.stl.exception.BusinessException
import config.AppRepo
import http.civil.CivilClientUtil
import kotlinx.serialization.h_2
import net.melsatia.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginWrongPasswordTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = CloudServer.start(null, 0)
        AppRepo.holder                                  // the server settings, read as at start
        CivilClientUtil.setHostAndPort(server.host, 0)  // the app's client goes to the stand-in
    }

    @After
    fun tearDown() = server.stop()

    /** Runs a request of the provider and waits (main looper) for its callback. */
    private fun await(call: (ResultCallback) -> Unit): Any {
        var result: Any? = null
        var error: Exception? = null
        call(object : ResultCallback {
            override fun onSuccess(obj: Any) { result = obj }
            override fun onError2(exc: Exception) { error = exc }
        })
        val end = System.currentTimeMillis() + 15000
        while (result == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        error?.let { throw it }
        return result!!
    }

    @Test // job 3's error path: the code filter's wrong-password code reaches the screen
    fun wrongPasswordIsReportedWithItsCode() {
        val e = runCatching { await { h_2.t().login("13800000001", "nope", 0.0, 0.0, true, false, it) } }.exceptionOrNull()
        assertEquals(12002, (e as BusinessException).errorCode)
    }
}
