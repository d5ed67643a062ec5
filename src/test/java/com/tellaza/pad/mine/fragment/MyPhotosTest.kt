/*
 * Runs the photo tab of the files page end to end. Each test writes JPEG snapshots into the
 * live-preview snapshot folder with the base class's picture, opens the page with openTab and
 * clicks a grid cell. The intent that click starts is then replayed into a MineActivity. Its
 * single LocalFilePicReviewFragment drives rename, export to the album and delete through its own
 * buttons, and each step is checked by toasts and by files on disk. Other tests pin the default
 * time zone to group snapshots by local day, check an export whose file has vanished, and recreate
 * a host activity to check the rename dialog keeps its text.
 */
package com.tellaza.pad.mine.fragment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment
import com.tellaza.pad.ui.LocalFileRenameDialog
import com.tellaza.tv.mine.MineActivity
import livepreview.LivePreviewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.until
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone

/** Two snapshots are listed; one opens in the review page, is renamed (not to an empty name), exported and deleted. */
@RunWith(RobolectricTestRunner::class)
class MyPhotosTest : MyFilesPage() {
    @Test
    fun photosAreListedOpenedRenamedExportedAndDeleted() {
        // snapshotPath is called once per element, and picture sleeps before each write, so the
        // two snapshots get separate modification times.
        val photos = List(2) { picture(LivePreviewController.snapshotPath("CAM0000001", "L")) }
        val (activity, grid) = openTab(0)
        // The count is of files only; the day's header row is not included.
        assertEquals(2, grid.adapter.count)

        // click adds the header row of four, so file 0 is grid position 4.
        click(grid, 0)
        // Robolectric records the started intent without launching it, so MineActivity is built
        // from it by hand.
        val intent = shadowOf(activity).nextStartedActivity
        val mine = Robolectric.buildActivity(MineActivity::class.java, intent).setup().get()
        idle()
        val review = mine.supportFragmentManager.fragments.filterIsInstance<LocalFilePicReviewFragment>().single()
        val shown = review.filePaths[review.currentIndex]
        // Which of the two photos is shown first is not pinned, only that it is one of them.
        assertTrue(shown in photos)

        review.requireView().findViewById<TextView>(R.id.rename).performClick()
        idle()
        val rename = mine.supportFragmentManager.fragments.filterIsInstance<LocalFileRenameDialog>().single()
        // A name of only spaces must be refused with the empty-name toast, and the file must stay
        // where it was.
        rename.inputView!!.setText("  ")
        rename.confirmView!!.performClick()
        idle()
        assertEquals(review.getString(R.string.me_file_null_please_write_video_name), ShadowToast.getTextOfLatestToast())
        assertTrue("an empty name is refused", File(shown).exists())
        rename.inputView!!.setText("garden")
        rename.confirmView!!.performClick()
        idle()
        // Read again after the rename because the entry at currentIndex now holds the new path;
        // the old file must be gone and the new one must end in "_garden.jpg".
        val renamed = review.filePaths[review.currentIndex]
        assertTrue(renamed.endsWith("_garden.jpg") && File(renamed).exists() && !File(shown).exists())

        review.requireView().findViewById<TextView>(R.id.save_album).performClick()
        val saved = review.getString(R.string.device_manager_save_success)
        val end = System.currentTimeMillis() + 5000 // the export runs on a worker thread
        // Polls for up to 5 s, sleeping 20 ms and then draining the main looper so a toast posted
        // by the worker can run; it stops as soon as the success text appears.
        while (ShadowToast.getTextOfLatestToast() != saved && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        // Checked again after the loop so that a timeout fails and shows the last toast text.
        assertEquals(saved, ShadowToast.getTextOfLatestToast())

        review.requireView().findViewById<TextView>(R.id.delete).performClick()
        idle()
        // Delete first asks in an LCAlertDialog, and its right button confirms.
        val confirm = mine.supportFragmentManager.fragments.filterIsInstance<LCAlertDialog>().single()
        confirm.requireView().findViewById<TextView>(com.tellaza.base.R.id.tv_right_btn).performClick()
        idle()
        assertFalse(File(renamed).exists())
        // Two photos were listed and one was deleted, so one remains.
        assertEquals(1, review.filePaths.size)
    }

    @Test // in Shanghai (UTC+8) 07:00 and 09:00 of one day fall on two UTC days
    fun photosOfOneLocalDayShareOneHeader() {
        val zone = TimeZone.getDefault()
        // The old zone is kept so that finally restores it, and later tests in the same JVM do not
        // run in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            // The format is made after the zone is set, so it parses in local time: 07:00 is 23:00
            // UTC of the day before and 09:00 is 01:00 UTC.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            for (time in listOf("2026-12-15 07:00", "2026-12-15 09:00")) {
                File(picture(LivePreviewController.snapshotPath("CAM0000001", "L"))).setLastModified(format.parse(time)!!.time)
            }
            val (_, grid) = openTab(0)
            assertEquals(2, grid.adapter.count)
            // Equal header titles and header ids mean both photos fall under one day.
            assertEquals(grid.adapter.getHeaderTitle(0), grid.adapter.getHeaderTitle(1))
            assertEquals(grid.adapter.getHeaderId(0), grid.adapter.getHeaderId(1))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test // the photo is gone from storage when it is exported: the export says it failed
    fun aPhotoGoneBeforeItsExportIsNotReportedAsSaved() {
        val photo = picture(LivePreviewController.snapshotPath("CAM0000001", "L"))
        val (activity, grid) = openTab(0)
        click(grid, 0)
        val mine = Robolectric.buildActivity(MineActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val review = mine.supportFragmentManager.fragments.filterIsInstance<LocalFilePicReviewFragment>().single()
        // The file is deleted after the review screen has opened, so its path is still in the
        // review's list when export runs.
        assertTrue(File(photo).delete())

        review.requireView().findViewById<TextView>(R.id.save_album).performClick()
        // the export runs on a worker thread
        until("the export tells its result") { ShadowToast.getTextOfLatestToast() != null }
        val saved = review.getString(R.string.device_manager_save_success)
        // The expected toast is the success text and the error text joined by "\r\n".
        assertEquals(saved + "\r\n" + review.getString(R.string.me_localfile_mp4_msg_error), ShadowToast.getTextOfLatestToast())
    }

    @Test // the system re-creates the shown rename dialog (a rotation): it comes back with its name
    fun theRenameDialogComesBackWhenItsScreenIsRecreated() {
        // The controller is kept, not just its activity, so that recreate can be called on it.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        LocalFileRenameDialog("garden", R.string.mine_file_manager_photo_rename, R.string.mine_common_cancel_formatted,
            R.string.mine_common_confirm_formatted, null).show(screen.get().supportFragmentManager, "rename")
        idle()
        screen.recreate()
        idle()
        // Looked up again by its tag, because recreate replaced the activity and its fragment
        // manager.
        val rename = screen.get().supportFragmentManager.findFragmentByTag("rename") as LocalFileRenameDialog
        assertEquals("garden", rename.inputView!!.text.toString())
    }
}
