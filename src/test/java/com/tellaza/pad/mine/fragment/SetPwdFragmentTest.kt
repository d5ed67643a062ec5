/*
 * Checks the password-change screen against a local cloud server. The test signs in, hosts
 * SetPwdFragment in a bare activity and submits the form twice through a local helper that waits
 * for the toast each click produces. A wrong old password must bring the refusal text and the
 * right one the success text. After that, a login with the new password must still return a
 * UniUserInfo.
 */
package com.tellaza.pad.mine.fragment

// The mine pages' password change (SetPwdFragment) against the cloud stand-in, signed in as Alice.

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dh.user.data.UniUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.CloudStandIn
import testsupport.loginAlice

@RunWith(RobolectricTestRunner::class)
class SetPwdFragmentTest {
    @get:Rule val cloud = CloudStandIn()

    @Test // job 17: a wrong old password is refused; the right one changes it, and the new one logs in
    fun changingThePasswordChecksTheOldOne() {
        assertTrue(loginAlice("alice-pass-1") is UniUserInfo)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = SetPwdFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Returns the first toast after the click, or null if none appears within 15 s; resetting
        // toasts first lets null mean no answer yet.
        fun change(old: String): String? {
            ShadowToast.reset()
            screen.oldPwdEdit!!.setText(old)
            screen.newPwdEdit!!.setText("alice-pass-2")
            screen.nextButton!!.performClick()
            val end = System.currentTimeMillis() + 15000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return ShadowToast.getTextOfLatestToast()
        }
        // The wrong password goes first, since after a successful change the old password no
        // longer matches.
        assertEquals("Wrong password", change("not-alice-1"))
        assertEquals("Password changed.", change("alice-pass-1"))
        assertTrue(loginAlice("alice-pass-2") is UniUserInfo)
    }
}
