/*
 * Sets up event reporting and analytics at startup for the process ids that getProcesses returns.
 * For process 2 it creates the local event store and prunes old events, starts the analytics SDK
 * when buried points are enabled, and applies reporter credentials and hosts. It also installs
 * lifecycle trackers once and wires hot and cold launch timing to EventReporter. Process 3 only
 * applies credentials and hosts. applyAuthAndHost reads the account keys and the AppConfigHolder
 * and FunctionConfigHolder configs at the time it is called.
 */
package app.lifecycle2

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.mobilecommon.jjevent.EventTelberenClient
import android.mobilecommon.jjevent.EventManagerSingleton
import android.mobilecommon.jjevent.EventReporter
import android.mobilecommon.jjevent.EventRepositoryProvider
import android.mobilecommon.jjevent.JJEventApp
import android.mobilecommon.jjevent.LogTelberenClient
import android.mobilecommon.jjevent.UserAgentUtils
import android.mobilecommon.jjevent.bean.EventBean
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import app.AppContext
import app.tasks2.AppThreads
import com.lc.btl.lf.base.LfApplication
import app.config2.AppConfigHolder
import app.config2.ServerEndpoint
import app.core.MmkvCache
import app.init.BaseInitializer
import app.lifecycle.BackgroundTracker
import app.settings.FunctionConfigHolder
import app.util.Logger
import com.j256.ormlite.dao.Dao
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.startup.ColdLaunchTime
import com.sensorsdata.analytics.android.sdk.startup.OnAppStartListener
import com.sensorsdata.analytics.android.sdk.startup.StartUpAPI
import com.sensorsdata.analytics.android.sdk.startup.strategy.HotLaunchStrategy
import java.sql.SQLException
import kotlinx.serialization.AppServices

class ReportEventInit : BaseInitializer() {
    /**
     * Both listeners use the same reporting call, passing 2 for hot starts and 1 for cold starts.
     */
    public class HotStartReporter : OnAppStartListener {
        override fun onAppHotStart(duration: Int) {
            EventReporter.appStartReportV3tAsync(2, duration)
        }
    }

    public class ColdStartReporter : OnAppStartListener {
        override fun onAppColdStart(duration: Int) {
            EventReporter.appStartReportV3tAsync(1, duration)
        }
    }

    companion object {
        fun applyAuthAndHost() {
            // getLoginKey()!! throws when there is no login key. "token/abc" becomes "uuid\abc".
            // The user name is never empty after this prefix, so the fallback below is taken only
            // when the user key is empty or null.
            val bearerHeader = AppServices.requireAccountProvider().getLoginKey()!!
            var reporterUserName = "uuid\\" + bearerHeader.replace("token/", "")
            var reporterPassword = AppServices.requireAccountProvider().getUserKey()

            if (TextUtils.isEmpty(reporterUserName) || TextUtils.isEmpty(reporterPassword)) {
                // The fallback swaps every "/" for "\" in the configured user name. For example,
                // "default/x" becomes "default\x". userName!! throws if it is null.
                reporterUserName = AppConfigHolder.instance
                    .config.userName!!.replace("/", "\\")
                reporterPassword = AppConfigHolder.instance.config.getLogReporterPassword()
            }
            if (reporterUserName != null && reporterPassword != null) {
                if (reporterUserName.startsWith("token/")) {
                    reporterUserName = "uuid\\" + reporterUserName.replace("token/", "")
                } else if (reporterUserName.startsWith("default/")) {
                    reporterUserName = "default\\" + reporterUserName.replace("default/", "")
                }
                // The event and log clients always receive the same credentials.
                EventTelberenClient.getInstance()
                    .setAuth(reporterUserName, reporterPassword)
                LogTelberenClient.getInstance().setAuth(reporterUserName, reporterPassword)
            }
            // Hosts are set only when buried points are enabled; credentials above are set
            // regardless.
            if (FunctionConfigHolder.instance.config.buriedPointEnable
            ) {
                var logReporterServer = ""
                var traceLogReporterServer = ""
                val endpoints: List<ServerEndpoint> =
                    AppConfigHolder.instance.buildReportEndpoints()
                // Endpoints are matched by name and formatted as host:port, so host "h" with port
                // 80 gives "h:80". A later endpoint with the same name overwrites an earlier one.
                // A missing endpoint leaves "" and that is still passed to setHost.
                for (endpoint in endpoints) {
                    if (endpoint.name == "logreport") {
                        logReporterServer = StringBuffer()
                            .append(endpoint.host).append(":").append(endpoint.port)
                            .toString()
                    } else if (endpoint.name == "tracelogreport") {
                        traceLogReporterServer = StringBuffer()
                            .append(endpoint.host).append(":").append(endpoint.port)
                            .toString()
                    }
                }

                EventTelberenClient.getInstance().setHost(logReporterServer)
                LogTelberenClient.getInstance().setHost(traceLogReporterServer)
            }
        }
    }

    override fun priority(): Int = 0

    /**
     * initialize switches on these same ids. Any other id falls through and returns true.
     */
    override fun getProcesses(): IntArray {
        return intArrayOf(
            2,
            3,
        )
    }

    override fun initialize(app: Application, process: Int): Boolean {
        Logger.debug("ReportEventInit", "11111111");
        when (process) {
            2 -> {
                Logger.debug("ReportEventInit", "initSensorsData");
                if (FunctionConfigHolder.instance.config.buriedPointEnable
                ) {
                    EventReporter.requestCounter = 0
                    // The store and user-agent setup runs only in the main process, whose name
                    // equals the package name.
                    val processName: String? = AppThreads.getProcessName(app as LfApplication)
                    if (!TextUtils.isEmpty(processName) && processName == app.getPackageName()) {
                        val currentProcessName: String? = AppThreads.getProcessName(app as LfApplication)
                        if (currentProcessName != null && currentProcessName == app.getPackageName()) {
                            // The static flag makes this block run once per process even if
                            // initialize is called again.
                            if (!JJEventApp.initialized) {
                                JJEventApp.initialized = true
                                JJEventApp.application = app
                                // Both branches call getInstance(). The repository is created and
                                // pruned only when no instance existed yet.
                                if (EventManagerSingleton.instance == null) {
                                    EventManagerSingleton.getInstance()
                                    if (EventRepositoryProvider.instance == null) {
                                        // The repository is created with double-checked locking on
                                        // the AccountManager class object, so concurrent callers
                                        // create at most one instance.
                                        synchronized(AccountManager::class.java) {
                                            if (EventRepositoryProvider.instance == null) {
                                                EventRepositoryProvider.instance = EventRepositoryProvider()
                                            }
                                        }
                                    }
                                    // Remove cached events older than one day
                                    val expireTime = (System.currentTimeMillis() - 86400000).toString()
                                    val store = EventRepositoryProvider.instance!!.repository
                                    try {
                                        val dao = store.dbHelper.getDao(EventBean::class.java) as Dao<EventBean, *>
                                        val builder = dao.deleteBuilder()
                                        // Deletes rows whose time is less than expireTime. A
                                        // SQLException is only printed, and startup continues with
                                        // the stale rows kept.
                                        builder.where().lt("time", expireTime)
                                        builder.delete()
                                    } catch (e: SQLException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    EventManagerSingleton.getInstance()
                                }
                                // The user agent is built after the manager exists.
                                UserAgentUtils.buildUserAgent()
                                Thread.currentThread().name
                            }
                        }
                    }
                    val options = SAConfigOptions("lorreno")
                        .setFlushBulkSize(1)
                        .setFlushInterval(1)
                        .setAutoTrackEventType(12)
                    MmkvCache.getInstance("dh_data").getBoolean("isLaunchAppFromTool", false)
                    options.enableLog(true)
                        .enableVisualizedAutoTrack(true)
                        .enableJavaScriptBridge(true)
                    // The SDK is started with the options before the fragment page-view tracking
                    // call.
                    SensorsDataAPI.startWithConfigOptions(app, options)
                    SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
                    // The SDK on the class path (Sensors 0.1.4) has no app-view-screen ignore modes
                    // and no request hook (setRequestImpl): its events are not routed through
                    // LogUploader.
                }

                // This runs whether or not buried points are enabled.
                applyAuthAndHost()

                // The static instance ensures the background tracker is registered only once per
                // process.
                if (BackgroundTracker.instance == null) {
                    val tracker = BackgroundTracker()
                    BackgroundTracker.instance = tracker
                    app.registerActivityLifecycleCallbacks(tracker)
                }

                val pid = Process.myPid()
                val activityManager = app.getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager
                var processName: String? = null
                // The process name is found by matching the pid in the running-process list. A
                // null list or no match leaves it null, which skips all launch reporting below.
                val procInfos = activityManager.runningAppProcesses
                if (procInfos != null)
                    for (appProcess in procInfos) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName
                            break
                        }
                    }
                if (processName != null) {
                    if (TextUtils.equals(
                            processName,
                            app.packageName
                        )) {
                        // The start report is sent only from the main process.
                        EventReporter.appStartReportV3tAsync()

                        if (AppLifecycleTracker.instance == null) {
                            val tracker = AppLifecycleTracker()
                            tracker.foreground = false
                            tracker.paused = true
                            // Handler() binds to the current thread's Looper and throws if that
                            // thread has none.
                            tracker.handler = Handler()
                            AppLifecycleTracker.instance = tracker
                            app.registerActivityLifecycleCallbacks(tracker)
                        }

                        // The reporter is replaced on every call, even when the tracker already
                        // existed. It builds the user agent only when buried points are off,
                        // because the enabled path builds it during store setup.
                        AppLifecycleTracker.instance!!.reporter = object : Runnable {
                            override fun run() {
                                // 如果没开启API上报, 也构建UA
                                if (!FunctionConfigHolder.instance.config.buriedPointEnable
                                ) {
                                    UserAgentUtils.buildUserAgent()
                                }
                            }
                        }
                    }
                    // Hot launch timing is hooked in any process with a known name, not only the
                    // main one, and that name is passed to the strategy.
                    val startUpAPI = StartUpAPI<HotLaunchStrategy>()
                    startUpAPI.loadStrategyImpl(HotLaunchStrategy())
                    val hotLaunchStrategy: HotLaunchStrategy? = startUpAPI.getStragegy()
                    hotLaunchStrategy?.execute(
                        app,
                        processName,
                        HotStartReporter()
                    )
                    ColdLaunchTime.getInstance().setListener(ColdStartReporter())
                }
                return true;
            }

            3 -> {
                Logger.debug("ReportEventInit", "initConfig");
                // Process 3 only refreshes reporter credentials and hosts. It does not set up the
                // SDK, store or trackers.
                applyAuthAndHost()
            }
        }

        return true;
    }
}
