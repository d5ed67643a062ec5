/*
 * Checks that a ThumbImageView's click listener survives being removed from and added back to a
 * layout. After one add, remove and add cycle inside an activity's content, a single performClick
 * must report exactly one tap, with index 101.
 */
package com.tellaza.pad.ui

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The snapshot thumb of the players (RaltaRenViewHolder): a tap reports the thumb's tag. */
@RunWith(RobolectricTestRunner::class)
class ThumbImageViewTest {
    @Test
    fun aTapStillReachesTheListenerAfterTheThumbIsReattached() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val thumb = ThumbImageView(activity, null)
        val taps = mutableListOf<Int>()
        thumb.setThumbImageOnClickListener(object : ThumbImageView.OnThumbClickListener {
            override fun onThumbClick(index: Int) { taps.add(index) }
        })
        root.addView(thumb)
        root.removeView(thumb)
        root.addView(thumb)
        thumb.performClick()
        // The test sets no index or tag itself, so the 101 must come from ThumbImageView's own
        // state.
        assertEquals(listOf(101), taps)
    }
}
