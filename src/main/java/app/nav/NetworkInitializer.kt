/*
 * Sets up the HTTP client stack during start-up. For process 0 it installs a response code filter
 * and turns on several client flags. It then copies the configured CA file and a fixed list of PEM
 * certificates from assets into app storage, registers them with the download callback, the trust
 * manager and the client environment, and finally calls initNetwork. Processes 3 and 4 only call
 * initNetwork. initNetwork chooses credentials by login state: the configured user name and
 * password when there is no token, or the login key and token for a logged-in user. The logged-in
 * path also sets default locale, device user-agent fields and extended info.
 */
package app.nav

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.config2.AppConfigHolder
import app.download.callback.LiveDownloadCallback
import app.init.BaseInitializer
import com.telberen.utils.ssl.TrustAllX509TrustManager
import app.tasks2.FileUtils2
import com.telberen.client.TelberenClientEnvironment
import com.lc.lib.http.util.DeviceInfoUtils
import com.lorreno.common.rest.client.TelberenClientEnvironment_inside
import http.civil.CivilClient
import http.civil.CivilClientUtil
import java.io.File
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import timer.DeviceIdUtils

class  NetworkInitializer : BaseInitializer() {

    /**
     * 是异步初始化还是同步初始化
     */
    override fun isAsync(): Boolean = false

    override fun isBackground(): Boolean = false

    /**
     * 初始化优先级
     */
    override fun priority(): Int = 999

    /**
     * 初始化的Process
     */
    override fun getProcesses(): IntArray = intArrayOf(0, 4, 3)

    override fun initialize(application: Application, process: Int): Boolean {
        when (process) {
            0 -> {
                // The filter is given in two forms: the class goes on AppHelpers and a fresh
                // instance goes on the shared CivilClient.
                AppHelpers.codeFilterClass = ResponseCodeFilter::class.java
                CivilClient.getInstance().codeFilter = ResponseCodeFilter()
                AppHelpers.verboseFlag = true
                AppHelpers.testMode = true
                AppHelpers.logEnabled = true
                AppHelpers.clockOffsetEnabled = true
                SystemClock.elapsedRealtime()
                var path = application.getFilesDir().path
                val ca = AppConfigHolder.instance.config.caFileName
                // The CA file is copied into filesDir only when the config names one. It is
                // registered, under the full path filesDir/<caFileName>, only when copyAssetFile
                // reports success.
                if (!TextUtils.isEmpty(ca) && FileUtils2.copyAssetFile(application, AppConfigHolder.instance.config.caFileName, path)) {

                    LiveDownloadCallback.addCertificate("$path/$ca")
                    TelberenClientEnvironment_inside.setCaInfo(1, "$path/$ca")
                }
                // Certificates go to filesDir/cart. A file already there is reused as it is;
                // otherwise it is copied from assets. A failed copy skips that certificate without
                // any error.
                path = application.filesDir.path + "/cart"
                for (name in certFileNames) {
                    val destFullName = "$path${File.separator}$name"
                    if (FileUtils2.fileExists(destFullName)) {
                        // A PEM load failure is only printed; the file is still added to
                        // TelberenClientEnvironment.
                        try {
                            TrustAllX509TrustManager.addCert(destFullName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        TelberenClientEnvironment.addCa(destFullName)
                    } else {
                        val copyFilesResult = FileUtils2.copyAssetFile(application, name, path)
                        if (copyFilesResult) {
                            try {
                                TrustAllX509TrustManager.addCert(destFullName)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            TelberenClientEnvironment.addCa(destFullName)
                        }
                    }
                }
                SystemClock.elapsedRealtime()
                // initNetwork runs only after all the certificate registration above has finished.
                initNetwork(application)

            }

            3, 4 -> {
                initNetwork(application)
            }
        }
        return true
    }

    companion object {

        /**
         * Certificate names that process 0 copies from assets into filesDir/cart and registers, in
         * this order.
         */
        @JvmField
        val certFileNames = arrayOf(
                "cacert.pem",
                "dh_root_ca.pem",
                "Imou_Root_CA.pem")

        @JvmStatic
        fun initNetwork(application: Application) {
            AppHelpers.gzipEnabled = false
            AppServices.loginType = "TV"
            // token is "" unless user info exists and isLoggedIn() is exactly true. A logged-in
            // user whose getToken() returns null gets null here, which TextUtils.isEmpty treats as
            // empty, so that user takes the configured-credentials branch.
            val token: String? = if (AppServices.requireAccountProvider().getUserInfo() != null && AppServices.requireAccountProvider().isLoggedIn() == true) AppServices.requireAccountProvider().getToken() else ""
            // Fallback used when the package lookup fails; it is sent as "V3.00.000".
            var appVersionName = "3.00.000"
            if (TextUtils.isEmpty(token)) {
                try {
                    appVersionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName.toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                CivilClientUtil.initClient(AppServices.requireAccountProvider().getHost(), LiveDownloadCallback.uaAppName, AppConfigHolder.instance.config.appId,
                        "V$appVersionName", if (AppConfigHolder.instance.config.overseas) 1 else 0, AppConfigHolder.instance.config.project, AppConfigHolder.instance.config.env, DeviceIdUtils.getAndroidId())
                var userName = AppConfigHolder.instance.config.userName
                val password = AppConfigHolder.instance.config.password
                // Only these two prefixes are rewritten to a backslash form, e.g. "token/abc"
                // becomes "uuid\abc" and "default/x" becomes "default\x". replace removes every
                // occurrence, not just the prefix, so "token/a/token/b" becomes "uuid\a/b".
                userName = when {
                    userName.startsWith("token/") -> "uuid\\" + userName.replace("token/", "")
                    userName.startsWith("default/") -> "default\\" + userName.replace("default/", "")
                    else -> userName
                }
                CivilClientUtil.setAuthCredentials(userName, password)
            } else {
                val host = AppServices.requireAccountProvider().getHost()
                // Every "token/" is removed from the login key and "uuid\" is put in front. A null
                // key gives just "uuid\".
                val userName = "uuid\\" + (AppServices.requireAccountProvider().getLoginKey() ?: "").replace("token/", "")
                val overseas = if (AppConfigHolder.instance.config.overseas) 1 else 0
                try {
                    appVersionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName.toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val project = AppConfigHolder.instance.config.project
                val appId = AppConfigHolder.instance.config.appId
                val env = AppConfigHolder.instance.config.env
                val deviceId = DeviceIdUtils.getAndroidId()
                // Unlike the other branch, the app name passed here is the literal "TV" rather
                // than LiveDownloadCallback.uaAppName.
                CivilClientUtil.initClient(host, "TV", appId, "V$appVersionName", overseas, project, env, deviceId)

                // In this branch the token stands in the password's place in the credentials.
                CivilClientUtil.setAuthCredentials(userName, token)
                val extendInfo = AppServices.requireAccountProvider().getCountry()
                // The locale is fixed to "zh_CN" here and in the user-agent info below, whatever
                // the device locale is.
                CivilClientUtil.initWithDefaults(appId, deviceId, "zh_CN", env, project)
                val time_zone = DeviceInfoUtils.getTimeZoneOffset()
                val version = "V${DeviceInfoUtils.getShortAppVersion()}"
                val systemVersion = "Android " + Build.VERSION.RELEASE
                val userSystemVersion = DeviceInfoUtils.getOsName()
                val manufacturers = Build.MODEL
                val branded = Build.BRAND

                LiveDownloadCallback.setUaInfo("TV", version, systemVersion,
                         userSystemVersion, manufacturers, deviceId, env, appId, "zh_CN", project, time_zone, branded)

                // The extended info joins brand and model with a space, e.g. brand "BrandA" and
                // model "M1" give "BrandA M1". It is paired with the account's country.
                LiveDownloadCallback.setUaExtInfo(
                   """$branded $manufacturers""",
                    extendInfo
                )
            }
        }
    }


}
