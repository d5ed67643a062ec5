package com.callevex.module.fragment.playback.ui

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.download3.LCDownloadManager
import com.alibaba.android.arouter.launcher.ARouter
import com.callevex.module.R
import com.callevex.module.download.DownloadFragment
import com.common.view.common_view.LCAlertDialog
import com.lc.tv.ProgramStartTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.onScreen
import testsupport.openRecordList
import testsupport.playFirst
import testsupport.storageReady
import testsupport.plugin
import testsupport.texts
import testsupport.until
import java.io.File

/**
 * The download job from the play screen of a cloud record opened from the record list: its play button
 * (on the screen, as the speed button and the edit icon) pauses and resumes the record, looking otherwise
 * paused, its cloud tab lists the day's three records (the SD tab the day's SD records), the edit panel
 * downloads two into files with the stand-in's bytes, which the downloads list names, shows and clears,
 * and the panel deletes a record on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CloudRecordDownloadTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    private fun confirm(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LCAlertDialog>().last()
        dialog.requireView().findViewById<View>(R.id.tv_right_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRecordTabsListTheDayThePanelDownloadsTwoCloudRecordsTheListNamesAndClearsThemAndADeleteReachesTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        // the device the user is on: Wi-Fi, storage mounted with room, storage permission granted
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        storageReady()

        val activity = playFirst(openRecordList())
        val plugin = plugin(activity)
        val tabs = plugin.cloudViewHolder!!
        val bar = plugin.recordVideoPlugin!!.busHolder!!
        fun listed() = bar.recordAdapter?.records?.map { it.stringId + if (it.isCloud) "" else " sd" }?.sorted()
        val cloud = listOf("1001", "1002", "1003")
        until("the cloud tab lists the played record's day") { tabs.calreRioTitle!!.isSelected && listed() == cloud }
        until("the record plays") { plugin.getLayoutHolder().cloudController.player.state == "PLAYING" }
        // its play button pauses the record (unselected) and resumes it (selected again)
        val playButton = plugin.recordVideoPlugin!!.operHolder!!.playButton
        until("the play button is selected") { playButton.isSelected }
        // the toolbar's play and speed buttons (over the video) and the bar's edit icon (in the side menu) show on the screen
        listOf(playButton, plugin.recordVideoPlugin!!.operHolder!!.speedButton, activity.findViewById(R.id.record_edit_iv)).forEach { onScreen(it) }
        val playing = playButton.drawable.current
        playButton.performClick()
        until("the pause unselects the play button") { plugin.getLayoutHolder().cloudController.player.state == "PAUSE" && !playButton.isSelected }
        assertNotSame("the paused play button looks otherwise", playing, playButton.drawable.current)
        playButton.performClick()
        until("the resume selects it again") { plugin.getLayoutHolder().cloudController.player.state == "PLAYING" && playButton.isSelected }
        tabs.localRecordTitle!!.performClick()
        until("the SD tab lists the day's SD records") { listed()?.size == 2 && listed()!!.all { it.endsWith(" sd") } }
        tabs.calreRioTitle!!.performClick()
        until("the cloud tab lists them again") { listed() == cloud }

        activity.findViewById<View>(R.id.record_edit_iv).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.clould_record_rvlist)
        until("the panel shows the day's records") { list.childCount == 3 }
        // choose-all marks the three records and counts them; a second tap clears the marks
        fun marked() = (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.photo_checked).visibility == View.VISIBLE }
        val chooseAll = activity.findViewById<View>(R.id.clould_choose_all)
        chooseAll.performClick()
        until("all three show chosen") { marked() == 3 }
        assertEquals("3 selected", activity.findViewById<TextView>(R.id.clould_mid_title).text.toString())
        chooseAll.performClick()
        until("none shows chosen") { marked() == 0 && list.childCount == 3 }
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.download_layout).performClick()
        until("two downloads end") { LCDownloadManager.queryAll().count { it.status == 1 } == 2 }
        val files = LCDownloadManager.queryAll().map { File(it.filePath) }
        assertEquals(listOf("media cloud/1002.mp4", "media cloud/1003.mp4"), files.map { it.readText() }.sorted())

        // the downloads list names the files
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val downloads = ARouter.getInstance().build("/PlayModule/fragment/DownLoadFragment").navigation() as DownloadFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, downloads).commitNow()
        until("the downloads list shows both") { downloads.listAdapter?.count == 2 }
        val shown = texts(downloads.requireView())
        assertTrue("$shown", files.all { it.name in shown })
        downloads.deleteButton!!.performClick()
        confirm(host)
        until("the list is cleared") { LCDownloadManager.queryAll().isEmpty() && downloads.listAdapter!!.count == 0 }

        // delete the first row (1003) from the cloud: unselect the other, delete, confirm; the tabs reload the day
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.delete_layout).performClick()
        confirm(activity)
        tabs.localRecordTitle!!.performClick()
        tabs.calreRioTitle!!.performClick()
        until("the cloud keeps the other two") { listed() == listOf("1001", "1002") }
    }
}
