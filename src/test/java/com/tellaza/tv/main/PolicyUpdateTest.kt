package com.tellaza.tv.main

// The main screen's re-consent: an account that has not accepted the privacy policy gets the update dialog.

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.common.view.view.common_view.CommonWebViewActivity
import com.common.view.view.common_view.base.DeclarePolicyDialog
import kotlinx.serialization.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.CloudStandIn
import testsupport.await
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class PolicyUpdateTest {
    @get:Rule val cloud = CloudStandIn()

    @Test // job 1's re-consent: the dialog tells of the update, and its two links open the agreement and the policy
    fun theUpdateDialogShowsItsTextAndItsLinksOpenTheirPages() {
        await { AppServices.requireAccountProvider().login("13800000002", "bob-pass-2", 0.0, 0.0, true, false, it) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until("the policy update dialog shows") { main.supportFragmentManager.findFragmentByTag("declareDialog")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("declareDialog") as DeclarePolicyDialog
        val message = dialog.requireView().findViewById<TextView>(com.tellaza.base.R.id.tv_message)
        assertTrue(message.text.toString(), message.text.startsWith(dialog.content))
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        val opened = links.map {
            it.onClick(message)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // distinct leaves a single name only when both links started the same screen.
        assertEquals(listOf(CommonWebViewActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        assertEquals(listOf("User Agreement", "Privacy Policy"), opened.map { it.getStringExtra("WEBTITLE") })
    }
}
