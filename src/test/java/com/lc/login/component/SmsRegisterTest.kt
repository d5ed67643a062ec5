/*
 * Walks a new phone number from the account login screen through registration to the main screen.
 * Each activity is built by hand from the intent the previous one started. The register activity
 * is opened for a result, so its result is handed back to the login activity, which then logs in
 * and starts the main activity. A TestScheduler replaces the computation scheduler during the code
 * screen's countdown. The code the server recorded as sent is read back, so that both a wrong code
 * and the right one can be typed.
 */
package com.lc.login.component

import androidx.fragment.app.Fragment
import app.core.MmkvCache
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.login.component.fragment.AccountLoginFragment
import com.lc.login.component.fragment.SetPwdFragment
import com.lc.login.component.fragment.VerificationFragment
import com.tellaza.tv.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import testsupport.CloudStandIn
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class SmsRegisterTest {
    @get:Rule val cloud = CloudStandIn()

    @Test // job 5: a new phone registers by SMS code from the account login screen and stays on the main screen
    fun aNewPhoneRegistersBySmsAndStaysOnTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login fragment comes from its ARouter path and is put into the content container,
        // whose view holds the register link clicked next.
        val accountLogin = ARouter.getInstance().build("/login/fragment/AccountLoginFragment").navigation() as Fragment
        login.supportFragmentManager.beginTransaction().replace(R.id.content, accountLogin).commitNow()
        accountLogin.requireView().findViewById<android.view.View>(R.id.tv_register).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes the started intent before the queue is cleared, so later peeks see only what the
        // login activity starts after the result comes back.
        val opened = shadowOf(login).nextStartedActivityForResult
        app.clearNextStartedActivities() // the register screen, opened for its result
        val register = Robolectric.buildActivity(RegisterActivity::class.java, opened.intent).setup().get()
        fun screen() = register.supportFragmentManager.findFragmentById(R.id.content)

        val phone = register.phoneLoginOrRegisterFragment
        phone.accountInput!!.setText("13900000009")
        phone.protocolCheckBox!!.performClick() // the user agrees to the agreement and the policy
        val clock = TestScheduler() // the code screen's countdown seconds
        // Installed before the next click, so the countdown the code screen starts runs on this
        // clock and advances only when the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        phone.nextButton!!.performClick()
        until("the code is sent and its screen opens") { screen() is VerificationFragment }
        val verify = screen() as VerificationFragment
        // once the minute has run out the code is sent again, and a new minute starts
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        until("the minute runs out") { verify.sendCodeButton!!.isClickable }
        verify.sendCodeButton!!.performClick()
        until("the code is sent again") { !verify.sendCodeButton!!.isClickable }
        // A new countdown reads 60s because the clock has not been advanced since the resend.
        assertEquals("60s", verify.sendCodeButton!!.text.toString())
        // Restores the default schedulers so the rest of the flow does not wait on a clock that no
        // longer moves.
        RxJavaPlugins.reset()
        val code = cloud.server.sentValidCode("13900000009")

        // Picks a six-digit code that differs from the one sent, whatever that was, so this
        // attempt is always wrong.
        verify.codeInput!!.petCodeEdit.setText(if (code == "000000") "111111" else "000000")
        verify.nextButton!!.performClick()
        until("a wrong code is told") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast())
        // A refused code empties the input, so the right code is typed into an empty field.
        assertEquals(0, verify.codeInput!!.getLength())

        verify.codeInput!!.petCodeEdit.setText(code)
        verify.nextButton!!.performClick()
        until("the new account sets its password") { screen() is SetPwdFragment }
        val setPwd = screen() as SetPwdFragment
        setPwd.passwordEditText!!.setText("carol-pass-3")
        setPwd.nextButton!!.performClick()
        until("the register screen hands the account back") { register.isFinishing }

        // Passes the register activity's result code and intent to the login activity by hand,
        // since the two activities were built separately.
        shadowOf(login).receiveResult(opened.intent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        until("the account logs in and the main screen opens") { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val cache = MmkvCache.getInstance("dh_data")
        // Waits for the main screen to store false under the policy-status key; the default of
        // true means nothing has been stored yet.
        until("the main screen hears the policy status") { !cache.getBoolean("IS_FROM_USER_AGREEMENT_STATUS_GET", true) }
        assertFalse("the main screen stays", main.isFinishing)
        // An empty queue shows the main screen has started no other activity after opening.
        assertNull(app.nextStartedActivity)
    }
}
