package testsupport

// The playback screens as a user reaches them from the live screen of the stand-in's camera (IPCA1 CAM0000001).

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.ChannelFactory
import app.core.MmkvCache
import app.device.cache.DeviceCache
import com.callevex.module.LCMediaPlayActivity
import com.callevex.module.LCMediaRecordListActivity
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.lc.tv.SplashActivity
import com.tellaza.tv.main.MainActivity
import kotlinx.serialization.AppServices
import livepreview.LivePreviewController
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback2.DatePickerListener
import java.time.Duration
import java.util.Calendar

/** Runs the main looper until cond holds (15 s at most). */
fun until(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue(what, cond())
}

/** Runs the main looper until [get] gives a value, which it returns; fails naming [what] after 15 s. */
fun <T> waitFor(what: String, get: () -> T?): T {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}

/** The next screen the app starts, waited for on the main looper. */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    until("a screen opens") { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}

/** Where [v] lies on the screen; fails unless it shows inside the 960x540 screen, an image with its drawable. */
fun onScreen(v: View): Rect {
    val at = IntArray(2).also { v.getLocationOnScreen(it) }
    val r = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    assertTrue("${v.resources.getResourceEntryName(v.id)} at $r", v.isShown && !r.isEmpty && Rect(0, 0, 960, 540).contains(r) && (v !is ImageView || v.drawable != null))
    return r
}

/** The texts a screen shows. */
fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
    if (v.visibility != View.VISIBLE) return out
    if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
    if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    return out
}

/** Logs in and starts the app from its splash, as a user does: the main screen, on its home tab. */
fun startLoggedIn(): MainActivity {
    MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
    await { AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) }
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
}

/** Logs in and opens the home screen (its list registers the channels with the media module). */
fun openHome() {
    MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
    await { AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, it) }
    Robolectric.buildActivity(MainActivity::class.java).setup()
    until("the home list loads the devices") { DeviceCache.instance.getDevice("IPCA1", "CAM0000001") != null }
    until("the home list registers its channels") { ChannelFactory.channels.values.any { it.deviceId == "CAM0000001" } }
}

/** From the home screen, opens the camera's live screen as the home list's click does. */
fun openLive(): LCMediaPlayActivity {
    openHome()
    AppServices.requireMediaPlayActivity().playPreview(-1L, ChannelFactory.channels.entries.first { it.value.deviceId == "CAM0000001" }.key)
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(LCMediaPlayActivity::class.java, intent).setup().get()
}

@Suppress("UNCHECKED_CAST")
fun plugins(activity: LCMediaPlayActivity) =
    activity.playFragment!!.let { it.javaClass.getMethod("getPlugins").invoke(it) as Map<String, Any> }

fun plugin(activity: LCMediaPlayActivity) = plugins(activity)["Playback_TYPE"] as PlaybackPlugin

/** From the live screen, its panel's record button opens the record list; the day of the stand-in's records is picked, cloud tab. */
fun openRecordList(): LCMediaRecordListActivity {
    val live = openLive()
    (plugins(live)["LivePreview_TYPE"] as LivePreviewController).ptzPanel!!.editDeviceButton.performClick()
    val listIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val list = Robolectric.buildActivity(LCMediaRecordListActivity::class.java, listIntent).setup().get()
    val fragment = list.recordFragment!!
    until("today's records are asked for") { fragment.loadingBar?.visibility != View.VISIBLE }
    fragment.cloudBtn!!.performClick()
    val none = list.getString(R.string.tv_playback_no_recordings_yet)
    until("today has no cloud records, and says so") { fragment.errorText?.text == none }
    println("== list today: " + texts(list.window.decorView))
    val day = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 15, 12, 0) }.timeInMillis
    DatePickerListener(fragment).onDatePicked(day)
    fragment.cloudBtn!!.performClick()
    until("the day's cloud records") { fragment.records.size == 3 }
    println("== list cloud: " + texts(list.window.decorView))
    return list
}

/** Clicks the list's first record and opens the play screen it starts. */
fun playFirst(list: LCMediaRecordListActivity): LCMediaPlayActivity {
    val fragment = list.recordFragment!!
    DatePickerListener(fragment).onItemClick(fragment.recordList!!, fragment.headerItems.indexOfFirst { it.entry.type == 1 })
    val playIntent = shadowOf(list).nextStartedActivityForResult.intent
    return Robolectric.buildActivity(LCMediaPlayActivity::class.java, playIntent).setup().get()
}
