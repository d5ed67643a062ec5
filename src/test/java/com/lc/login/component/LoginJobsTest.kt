/*
 * Logs in through the account provider against the CloudStandIn rule's server, with await turning
 * each callback-based call into a returned value. One test checks a password login, the logged-in
 * flag and an auto login with the stored account. The other gets a QR login code, has the server
 * confirm it for an account, polls its state, and then logs in with the username and token that
 * come back.
 */
package com.lc.login.component

import com.dh.user.data.UniUserInfo
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.telberen.client.api.user.account.QueryLoginQRCode
import kotlinx.serialization.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.CloudStandIn
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule val cloud = CloudStandIn()

    @Test // job 3, then job 2 with the stored account
    fun passwordLoginThenAutoLogin() {
        val user = await { AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) } as UniUserInfo
        assertEquals("Alice", user.nickName)
        // isLoggedIn returns a nullable value, so the assertion needs it non-null as well as true.
        assertTrue(AppServices.requireAccountProvider().isLoggedIn()!!)
        assertEquals(true, await { AppServices.requireAccountProvider().autoLogin(0.0, 0.0, it) })
    }

    @Test // job 4
    fun qrCodeLoginOnceAPhoneConfirms() {
        val code = await { AppServices.requireAccountProvider().getLoginQRCode(200f, 200f, it) } as GetLoginQRCodeInfo
        cloud.server.confirmQrCode(code.getLoginCode(), "alice@example.com")
        val state = await { AppServices.requireAccountProvider().queryLoginQRCode(code.getLoginCode(), it) } as QueryLoginQRCode.ResponseData
        assertEquals("login", state.status)
        // The token login passes "token/" plus the returned username as the account and the token
        // as the password, with the first boolean false where the password login passes true.
        val user = await { AppServices.requireAccountProvider().login("token/" + state.username, state.token, 0.0, 0.0, false, false, it) } as UniUserInfo
        assertEquals(1001L, user.userId)
    }
}
