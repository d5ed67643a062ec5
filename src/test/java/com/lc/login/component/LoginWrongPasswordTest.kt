package com.lc.login.component

// The login screens' error paths against the cloud stand-in: a wrong password (with and without an
// account stored from an earlier login) and a wrong SMS code show the app's own texts for them.

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.lc.login.component.fragment.VerificationFragment
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.CloudStandIn
import testsupport.loginAlice

@RunWith(RobolectricTestRunner::class)
class LoginWrongPasswordTest {
    @get:Rule val cloud = CloudStandIn()

    @Test // job 3's error path: the account login screen's text for a wrong password, then the right one logs in
    fun wrongPasswordShowsTheAppsTextWithAndWithoutAStoredAccount() {
        val wrong = loginAlice("nope") as BusinessException
        assertEquals(23006, wrong.errorCode)
        assertEquals("Wrong password", ErrorMessages.getMessage(wrong, RuntimeEnvironment.getApplication()))
        assertTrue(loginAlice("alice-pass-1") is UniUserInfo) // the account is stored now
        assertEquals("Wrong password", ErrorMessages.getMessage(loginAlice("nope") as Throwable, null))
        assertTrue(loginAlice("alice-pass-1") is UniUserInfo)
    }

    @Test // job 3's SMS check of a login on a new terminal: a wrong code typed on the verification screen shows the app's text
    fun wrongSmsCodeShowsTheAppsText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = VerificationFragment().apply {
            arguments = Bundle().apply { putSerializable("USER_VERIFICATION_PARAMETER",
                UniAccountUniversalInfo.createPhoneInfo("13800000001", UniAccountUniversalInfo.Usage.GrantingCredit)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.codeInput!!.petCodeEdit.setText("123456")
        screen.nextButton!!.performClick()
        val end = System.currentTimeMillis() + 15000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast())
    }
}
