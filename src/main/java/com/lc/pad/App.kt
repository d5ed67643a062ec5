/*
 * Application class that, in the main process only, runs a fixed start-up sequence. Routing,
 * toasts, cleanup, storage paths and context helpers come first, then the init manager and country
 * list, then the base onCreate, logger settings, password manager, screen receiver and activity
 * tracking. HTTP clients are set up only when the declaration-prompt flag in the "dh_data" store
 * is false, the same flag that gates InitManager.runInits. The companion object loads native
 * libraries when the class is initialised, before onCreate runs. Most steps record their elapsed
 * time in AppLaunchTime under a name.
 */
package com.lc.pad

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import com.telberen.utils.ssl.TrustAllX509TrustManager
import http.civil.CivilClient
import http.civil.CivilClientUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.tellaza.base.R
import com.tellaza.base.helper.CountryListTypeToken
import com.tellaza.pad.main.jjevent.AppLaunchTime
import com.lc.base.BaseApplication
import com.lc.lib.http.util.DeviceInfoUtils
import com.lc.push.handler.impl.MessageDispatchHandler
import com.lorreno.common.log.LCLogger
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside
import com.mm.android.mediabizapi.MediaApiConstants
import com.tencent.mmkv.MMKV
import app.tasks2.FileUtils2
import app.tasks2.AppThreads
import config.AppRepo
import app.AppContext
import app.AsyncExecutor
import timer.DeviceIdUtils
import app.download.callback.LiveDownloadCallback
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.UUID
import kotlinx.serialization.AppServices
import lifecycle.ActivityLifecycleHolder
import lifecycle.ActivityLifecycleTracker
import logging.Logger
import app.nav.NetworkInitializer
import device.password.DevicePasswordManager
import app.log2.LogCategories
import app.init.InitManager
import app.init2.ARouterRoutes
import app.core.MmkvCache
import app.task2.CleanupTask
import toast.ToastUtil
import app.util.GsonHolder
import app.util.StoragePaths

class App : BaseApplication() {

    /**
     * Other processes get only the base onCreate. In the main process super.onCreate runs midway,
     * after initSDK, so the steps before it run before BaseApplication's own setup.
     */
    override fun onCreate() {
        // Set before the process check, so every process has it.
        AppServices.loginType = "TV"
        if (TextUtils.equals(AppThreads.getProcessName(this), this.packageName)) {
            //全局调整夜间模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppLaunchTime.getInstance().startRecord()
            initARouter()

            ToastUtil.init(this)
            app.util.Logger.enabled = false
            AsyncExecutor.execute2(CleanupTask(3))

            StoragePaths.refreshBaseDir()


            initMMKV()
            initContextHelp()
            // The server settings are read before the initializers (NetworkInitializer reads them).
            AppRepo.holder
            // True means the declaration prompt is still pending; the HTTP setup at the end is
            // skipped in that case.
            val isShowDialog = initSDK()
            super.onCreate()
            initLogger()
            initToken()
            initPwd()
            initActivityListener()
            if (!isShowDialog) {
                initHttpSDK()
            }
        } else {
            super.onCreate()
        }
    }

    /**
     * Registers routes, initialises ARouter and records the time the two took.
     */
    private fun initARouter() {
        val arouterTS = System.currentTimeMillis()
        ARouterRoutes.register()
        ARouter.init(this)
        AppLaunchTime.getInstance().addSDKInitData("ARouter", System.currentTimeMillis() - arouterTS, true)
    }

    /**
     * Records a near-zero MMKV time; MMKV.initialize itself is called in initContextHelp.
     */
    private fun initMMKV() {
        val startTime = System.currentTimeMillis()
        AppLaunchTime.getInstance()
                .addSDKInitData("MMKV", System.currentTimeMillis() - startTime, true)
    }

    private fun initContextHelp() {
        val startTime = System.currentTimeMillis()
        MMKV.initialize(this)
        AppContext.application = this
        // utilcodex's own provider does this on a device before the Application starts; Robolectric,
        // the host here, starts manifest providers only when they are first resolved.
        com.blankj.utilcode.util.Utils.init(this)
        Logger.tagPrefix = "LC-"
        AppLaunchTime.getInstance()
                .addSDKInitData("ContextHelper", System.currentTimeMillis() - startTime, false)
    }

    /**
     * Reads IS_NEED_DECLARE_TIP, which defaults to true when absent, and runs the InitManager
     * inits only when it is false. The country list is loaded either way, and the flag is returned
     * to onCreate.
     */
    private fun initSDK(): Boolean {
        // The singleton is obtained even when runInits is skipped.
        InitManager.getInstance()
        val isshowDialog =
            MmkvCache.getInstance("dh_data").getBoolean("IS_NEED_DECLARE_TIP", true)
        if (!isshowDialog) {
            val ts = System.currentTimeMillis()
            InitManager.getInstance().runInits(this, 4)
            AppLaunchTime.getInstance().addSDKInitData("InitManager", System.currentTimeMillis() - ts, false)
        }
        val countryStartTime = System.currentTimeMillis()
        val numberCountryList = ArrayList<String>()
        // The raw country file is joined line by line into one string without line breaks; a read
        // error is printed and parsing goes on with whatever was read.
        val inputStream = resources.openRawResource(R.raw.country)
        val buffer = StringBuffer()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(inputStream))
            var line = reader.readLine()
            while (line != null) {
                buffer.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Trimming chars <= ' ' strips leading and trailing spaces and control characters.
        val countryJson = buffer.toString().trim { it <= ' ' }
        val type: Type = CountryListTypeToken().type
        val countryList: List<*> = GsonHolder.gson.fromJson(countryJson, type)
        AppLaunchTime.getInstance().addSDKInitData("CountryHelper", System.currentTimeMillis() - countryStartTime, false)
        return isshowDialog
    }

    /**
     * Switches off all four flags on Logger.settings.
     */
    private fun initLogger() {
        val logSettings1 = Logger.settings
        logSettings1.visible = false
        logSettings1.selected = false
        logSettings1.enabled = false
        logSettings1.checked = false
    }

    /**
     * Creates DevicePasswordManager with double-checked locking if none exists, then gives it a
     * MessageDispatchHandler holding the config's encryptIv, or an empty string when that is null.
     */
    private fun initToken() {
        if (DevicePasswordManager.instance == null) {
            synchronized(DevicePasswordManager::class.java) {
                if (DevicePasswordManager.instance == null) {
                    DevicePasswordManager.instance = DevicePasswordManager()
                }
            }
        }
        val devicePasswordManager = DevicePasswordManager.instance!!
        val pwdEncryptConfig: String =
            AppRepo.holder.config.encryptIv ?: ""
        MediaApiConstants.bizMediaApi.info("PwdConfig,encryptIv:" + pwdEncryptConfig)
        val configuration = MessageDispatchHandler()
        configuration.message = pwdEncryptConfig
        LogCategories.lcJsonLog.debug("PasswordManager,initialize")
        devicePasswordManager.pushConfig = configuration
    }

    /**
     * Registers the shared screenReceiver from ActivityLifecycleHolder for screen off and screen
     * on broadcasts.
     */
    private fun initPwd() {
        val receiverFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
        }
        val sdkINT = Build.VERSION.SDK_INT
        val screenReceiver = ActivityLifecycleHolder.screenReceiver
        // From API 33 the receiver is registered as not exported. Older releases call
        // registerReceiver directly.
        if (sdkINT >= 33) {
            this.registerReceiver(screenReceiver, receiverFilter, RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(screenReceiver, receiverFilter)
        }
    }

    /**
     * The tracker is created only if none exists yet, then registered for activity lifecycle
     * callbacks.
     */
    private fun initActivityListener() {
        if (ActivityLifecycleHolder.tracker == null) {
            ActivityLifecycleHolder.tracker = ActivityLifecycleTracker()
        }
        this.registerActivityLifecycleCallbacks(ActivityLifecycleHolder.tracker)
    }

    /**
     * Sets up the HTTP and download clients from AppRepo.holder in order: device id, CivilClient,
     * CivilClientUtil, user-agent info, certificates, then credentials and host.
     */
    private fun initHttpSDK() {
        val repo = AppRepo.holder
        // The device id is made once and kept in dh_data: a random UUID with its dashes removed,
        // giving 32 hex characters.
        if (TextUtils.isEmpty(MmkvCache.getInstance("dh_data").getString("DEVICE_TTID"))) {
            val uuid = UUID.randomUUID().toString()
            app.util.Logger.debug("UUID", "LC_UUID==$uuid")
            val ttid = Regex("-").replace(uuid, "")
            MmkvCache.getInstance("dh_data").putString("DEVICE_TTID", ttid)
        }
        val ts = System.currentTimeMillis()
        CivilClient.getInstance().init(repo.entryServerUrl, repo.config.language, "zh_CN", repo.config.clientId, "", repo.config.project)
        val clientId = AppRepo.holder.config.clientId
        val androidId = DeviceIdUtils.getAndroidId()
        val appServerUrl = AppRepo.holder.entryServerUrl
        val curLanguage = AppRepo.holder.config.language
        // Used only when the package lookup fails; otherwise the version is "V" plus versionName,
        // so 2.1.0 becomes V2.1.0.
        var version = "V3.00.000"
        try {
            version = "V" + packageManager.getPackageInfo(packageName, 0).versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The test mode flag is passed on as 1 or 0.
        val isTestMode =
            if (AppRepo.holder.config.testMode) 1 else 0
        val project = AppRepo.holder.config.project
        CivilClientUtil.initClient(
                appServerUrl, "TV", curLanguage, version, isTestMode, project, clientId, androidId
        )
        AppServices.requireAccountProvider()
        CivilClientUtil.initWithDefaults(
            AppRepo.holder.config.language,
            androidId,
            "zh_CN",
            clientId,
            AppRepo.holder.config.project
        )
        val offset = DeviceInfoUtils.getTimeZoneOffset()
        LiveDownloadCallback.setUaInfo(
            "TV",
            "V" + DeviceInfoUtils.getShortAppVersion(),
            "Android " + Build.VERSION.RELEASE,
            DeviceInfoUtils.getOsName(),
            Build.MODEL,
            androidId,
            clientId,
            AppRepo.holder.config.language,
            "zh_CN",
            AppRepo.holder.config.project,
            offset,
            Build.BRAND
        )
        // Certificates live under filesDir/cart. Each name from NetworkInitializer.certFileNames
        // is used from there if the file exists, otherwise it is first copied from assets; when
        // the copy fails that name is skipped.
        val path: String = this.filesDir.path + "/cart"
        val files: Array<String> = NetworkInitializer.certFileNames
// 加载证书
        files.forEach { fileName ->
            val certPath: String = path + File.separator + fileName
            if (FileUtils2.fileExists(certPath)) {
                try {
                    // A PEM load failure is only logged. The path is still handed to the download
                    // and Telberen clients.
                    TrustAllX509TrustManager.addCert(certPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LiveDownloadCallback.addCertificate(certPath)
                TelberenClientEnvironment_inside.setCaInfo(1, certPath)
            } else {
                if (FileUtils2.copyAssetFile(this, fileName, path)) {
                    try {
                        TrustAllX509TrustManager.addCert(certPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LiveDownloadCallback.addCertificate(certPath)
                    TelberenClientEnvironment_inside.setCaInfo(1, certPath)
                }
            }
        }
        AppLaunchTime.getInstance().addSDKInitData("CivilClient", System.currentTimeMillis() - ts, false)

        // A null sid becomes empty. A "token/" prefix is turned into "uuid" plus one backslash and
        // "default/" into "default" plus one backslash, so token/abc becomes uuid\abc; replace
        // removes every occurrence of the prefix text, not only the leading one.
        var sid = AppRepo.holder.config.sid
        if (sid == null) {
            sid = ""
        }
        if (sid.startsWith("token/")) {
            sid = "uuid\\" + sid.replace("token/", "")
        } else if (sid.startsWith("default/")) {
            sid = "default\\" + sid.replace("default/", "")
        }
        // A null token is sent as an empty string.
        var token = AppRepo.holder.config.token
        if (token == null) {
            token = ""
        }
        CivilClientUtil.setAuthCredentials(sid, token)
        // The second argument is 1 only when the entry URL ends in :443, otherwise 0.
        CivilClientUtil.setHostAndPort(
            repo.entryServerUrl,
            if (repo.entryServerUrl.endsWith(":443")) 1 else 0
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Runs once when the class is initialised, before onCreate, so AppLaunchTime starts
         * recording here and again in onCreate. A missing library makes loadLibrary throw
         * UnsatisfiedLinkError out of class initialisation, except for netsdk, whose failure is
         * only printed.
         */
        init {
            AppLaunchTime.getInstance().startRecord()
            System.loadLibrary("configsdk")
            System.loadLibrary("jninetsdk")
            System.loadLibrary("TelberenClient")
            // The LCMediaConfig time counts from here, so it covers netsdk through hwdec and not
            // the first three libraries.
            val ts = SystemClock.elapsedRealtime()
            try {
                System.loadLibrary("netsdk")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
            System.loadLibrary("CommonSDK")
            System.loadLibrary("ImouLog")
            System.loadLibrary("hwdec")
            LCLogger.d("Logger", "start load CommonSDK\n")
            AppLaunchTime.getInstance().addSDKInitData(
                "LCMediaConfig", SystemClock.elapsedRealtime() - ts, false
            )
        }
    }
}
