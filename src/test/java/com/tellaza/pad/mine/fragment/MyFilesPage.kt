package com.tellaza.pad.mine.fragment

// Local files (job 14): the "my files" page (MyFileFragment) of a logged-in user, with snapshots and
// recordings saved in the app's own folders; each grid (photos, videos) has its test class.

import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.file.GridLocalFragment
import kotlinx.serialization.AppServices
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.CloudStandIn
import testsupport.await
import java.io.File
import java.io.FileOutputStream

@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class MyFilesPage {
    @get:Rule val cloud = CloudStandIn()

    @Before
    fun logIn() {
        await { AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A picture saved where the live screen saves a snapshot (or, as .jpg beside a recording, its cover). */
    fun picture(path: String): String {
        Thread.sleep(5) // each file its own time stamp
        File(path).parentFile!!.mkdirs()
        FileOutputStream(path).use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return path
    }

    /** The "my files" page on its photo (0) or video (1) tab, and that tab's grid. */
    fun openTab(tab: Int): Pair<AppCompatActivity, GridLocalFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MyFileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        if (tab == 1) page.requireView().findViewById<android.view.View>(R.id.video).performClick()
        idle()
        val grid = page.childFragmentManager.findFragmentByTag(MyFileFragment.fragmentTag(tab)) as GridLocalFragment
        return activity to grid
    }

    /** Clicks the grid's cell of a file (after the day's header row of four). */
    fun click(grid: GridLocalFragment, file: Int) {
        grid.gridView.measure(960, 540)
        grid.gridView.layout(0, 0, 960, 540)
        val position = 4 + file
        assertTrue(grid.gridView.performItemClick(grid.gridView.getChildAt(position), position, 0))
        idle()
    }
}
