/*
 * Maps an integer kind to an object created each time invoke is called, so one Function0 can stand
 * in for many different constructors. The results include presenter and device controllers,
 * providers, image display options, fixed identifiers, utilities, a network manager and plain
 * collections. Any kind without its own branch gets an IotDeviceController. Kind 12 changes the
 * object that NetworkManager.getInstance() returns each time it runs.
 */
package app.door

import app.AppContext
import app.base.DevicePreferences
import app.cloud.pwd.CommonUtils
import app.dataflow.IotDeviceController
import app.factory.ProviderRegistry
import app.live2.LivePlugin
import app.live3.LiveSourceList
import app.http.impl.NetworkManager
import app.model3.FixedIdentifier
import app.util2.MainHandlerHolder
import com.tellaza.pad.base.R
import com.tellaza.pad.mine.provider.MineProvider
import com.lc.lib.http.bean.IotManager
import com.lorreno.common.ability.AbilityManager
import com.lorreno.common.talk.AudioTalker
import app.talk2.PlayerSession
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector
import java.util.concurrent.Executors
import okhttp3.Dispatcher

/**
 * kind is fixed at construction, and each invoke evaluates the matching branch again.
 */
class ComponentFactory(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> IotManager("LCRealLivePresenter")
        1 -> ProviderRegistry()
        // Kinds 2 and 24 differ only in the placeholder. One resource covers loading, empty-URI
        // and failure, with memory and disk caching and EXIF-aware orientation.
        2 -> DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_bg_message_default)
            .showImageForEmptyUri(R.mipmap.common_bg_message_default)
            .showImageOnFail(R.mipmap.common_bg_message_default)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .build()
        // Kind 3 made a context binder (a class that exists nowhere) and threw; no caller makes it.
        3 -> throw NullPointerException()
        // Kinds 4 and 5 differ only in the identifier string.
        4 -> FixedIdentifier("whiteLight")
        5 -> FixedIdentifier("wakeupStatus")
        6 -> MineProvider()
        7 -> AbilityManager.getInstance()
        8 -> AudioTalker()
        9 -> PlayerSession()
        10 -> MainHandlerHolder(null, 2)
        11 -> CommonUtils(11)
        12 -> {
            val manager = NetworkManager.getInstance()
            // Rebuild the client with a dispatcher backed by a fixed thread pool
            val service = Executors.newFixedThreadPool(10)
            // newBuilder keeps the existing client's settings and swaps only the dispatcher.
            manager.client = manager.client.newBuilder()
                .dispatcher(Dispatcher(service))
                .build()
            manager
        }
        // Kinds 13 and 15 (a component store holding an int box) name classes that exist nowhere;
        // no caller makes them, so they fall to the else branch.
        14 -> CommonUtils(10)
        // SimpleDateFormat is not thread-safe, and each invoke returns a fresh one; the pattern
        // gives a four-digit year, two-digit month and two-digit day.
        16 -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        17 -> Vector<Int>()
        18 -> LiveSourceList()
        19 -> DevicePreferences()
        20 -> IotManager("RecordManager")
        21 -> IotDeviceController("PlaybackPlugin")
        22 -> ArrayList<Any?>()
        23 -> LivePlugin(AppContext.getAppContext())
        24 -> DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_big)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .build()
        // Unlike kinds 0 and 20, this passes false as a second argument.
        25 -> IotManager("LCTalkPresenter", false)
        else -> IotDeviceController("LivePreListPlayMediaManager")
    }
}
