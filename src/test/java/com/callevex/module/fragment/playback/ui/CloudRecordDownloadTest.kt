package com.callevex.module.fragment.playback.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.ChannelFactory
import app.core.MmkvCache
import app.download3.LCDownloadManager
import app.service.DeviceKeys
import app.util.StoragePaths
import com.alibaba.android.arouter.launcher.ARouter
import com.callevex.module.LCMediaPlayActivity
import com.callevex.module.R
import com.callevex.module.download.DownloadFragment
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.common.view.common_view.LCAlertDialog
import kotlinx.serialization.h_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.await
import testsupport.startCloud
import testsupport.storageReady
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration

/**
 * The download job from a channel's playback tab: the edit panel selects the day's two cloud records
 * and downloads them into files with the stand-in's bytes, the downloads list shows and clears them,
 * and the panel deletes a record on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class CloudRecordDownloadTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The panel's list at the screen's size (the placeholder layouts around it have no height). */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 960, 540)
    }

    private fun confirm(activity: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LCAlertDialog>().last()
        dialog.requireView().findViewById<View>(R.id.tv_right_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun panelDownloadsTwoCloudRecordsTheListShowsAndClearsThemAndADeleteReachesTheCloud() {
        val server = startCloud()
        try {
            val app = RuntimeEnvironment.getApplication()
            MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
            await { h_2.t().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) }
            StoragePaths.createDirs(h_2.t().getUserId()) // the user's folders, as the media module makes them
            // the channel as the home list hands it to the media module
            h_2.y().showInfo("""[{"deviceId":"CAM0000001","channelId":0,"productId":"IPC-A1","mediaConfig":"{\"streamEncryModel\":0,\"streamProtocol\":[0],\"talkType\":[0],\"devicePlaybackProtocol\":[0],\"wssekey\":\"\",\"tls\":false,\"streamUrl\":\"\",\"streamUrlV4\":\"\",\"pullStreamModel\":\"\",\"maxPlaySpeed\":[16],\"deviceAccount\":\"admin\",\"devicePassword\":\"admin123\",\"isAnhengEncry\":false,\"streamClarity\":[],\"isSupportShareLink\":false,\"isNonePass\":false,\"hardDecodeSupport\":false,\"isSaving\":false,\"isLock\":false,\"videoStreamShowMode\":1}"}]""")
            val channel = ChannelFactory.find(DeviceKeys.helper.buildFallbackKey("IPC-A1", "CAM0000001", "0"))!!
            // the device the user is on: Wi-Fi, storage mounted with room, storage permission granted
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            storageReady()

            val intent = Intent(app, LCMediaPlayActivity::class.java)
                .putExtra("CHANNEL_UUID", channel.signKey).putExtra("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_RECORD")
            val activity = Robolectric.buildActivity(LCMediaPlayActivity::class.java, intent).setup().get()
            val records = ((activity.playFragment as LCMediaLivePreviewFragment).plugins["Playback_TYPE"] as PlaybackPlugin).recordVideoPlugin!!
            // the day of the stand-in's records, listed by the tab's own query
            records.busHolder!!.currentDate.time = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-15 12:00")!!.time
            records.switchChannel(channel.signKey, true)
            idleUntil { records.busHolder!!.recordResponse != null }

            activity.findViewById<View>(R.id.record_edit_iv).performClick()
            val list = activity.findViewById<RecyclerView>(R.id.clould_record_rvlist)
            layOut(list)
            assertEquals(2, list.childCount)
            list.getChildAt(0).performClick()
            list.getChildAt(1).performClick()
            activity.findViewById<View>(R.id.download_layout).performClick()
            idleUntil { LCDownloadManager.queryAll().count { it.status == 1 } == 2 }
            val files = LCDownloadManager.queryAll().map { File(it.filePath).readText() }.sorted()
            assertEquals(listOf("media cloud/1001.mp4", "media cloud/1002.mp4"), files)

            // the downloads list
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val downloads = ARouter.getInstance().build("/PlayModule/fragment/DownLoadFragment").navigation() as DownloadFragment
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, downloads).commitNow()
            idleUntil { downloads.adapter2?.count == 2 }
            assertEquals(2, downloads.adapter2!!.count)
            downloads.deleteButton!!.performClick()
            confirm(host)
            idleUntil { LCDownloadManager.queryAll().isEmpty() }
            assertEquals(0, downloads.adapter2!!.count)
            assertEquals(0, LCDownloadManager.queryAll().size)

            // delete record 1002 (the first row) from the cloud: unselect the other, delete, confirm
            layOut(list)
            list.getChildAt(1).performClick()
            activity.findViewById<View>(R.id.delete_layout).performClick()
            confirm(activity)
            records.switchChannel(channel.signKey, true)
            idleUntil { records.busHolder!!.recordResponse!!.recordInfos.size == 1 }
            assertEquals(listOf("1001"), records.busHolder!!.recordResponse!!.recordInfos.map { it.stringId })
        } finally {
            server.stop()
        }
    }
}
