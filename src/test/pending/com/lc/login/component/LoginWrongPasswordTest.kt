package com.lc.login.component

// DRAFT (P06): job 3's wrong-password path, split from src/test/java/.../LoginJobsTest.kt. While every
// login NPEd in MediaNavigator.shareFile it passed (11002, 12002 in the app); after a successful login in the same JVM
// (another server on another port) it gets 4001: the stand-in's 11000, which it gives only to a
// GetToken signed by a user it does not know, so the sign-in is not signed as account\PHONE but
// (likely) as the earlier login's uuid\TOKEN: setAuthentication sets i_2.getCivilClient(false),
// LoginInfoProvider requests through CivilClient.getInstance(). Find which keeps the old user.

import cloudstub.CloudServer
import com.lc.stl.exception.BusinessException
import kotlinx.serialization.h_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.await
import testsupport.startCloud

@RunWith(RobolectricTestRunner::class)
class LoginWrongPasswordTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = startCloud()
    }

    @After
    fun tearDown() = server.stop()

    @Test // job 3's error path: the code filter's wrong-password code reaches the screen
    fun wrongPasswordIsReportedWithItsCode() {
        val e = runCatching { await { h_2.t().login("13800000001", "nope", 0.0, 0.0, true, false, it) } }.exceptionOrNull()
        assertEquals(12002, (e as BusinessException).errorCode)
    }
}
