/*
 * Connects the app to the LC media SDK and its play screens. init stores the Context that the
 * launch methods later use to start LCMediaPlayActivity, LCMediaRecordListActivity or
 * LCMediaLocalFilePlayBackActivity, passing their arguments as Bundle extras. The preview and
 * message methods first look the channel up in ChannelFactory. They then either hand off to the
 * service routed at EasyMediaPlayActivity or build the intent themselves. registerChannels fills
 * ChannelFactory with ChannelContext entries, and those lookups read them, so it must run before
 * any playback call. initRestApi sets up the REST client, creates the per-user storage folders and
 * sends version and device details to the SDK.
 */
package app.task2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import app.AsyncExecutor
import app.base.ChannelContext
import app.base.ChannelFactory
import app.config2.AppConfigHolder
import app.core.JsonUtil
import app.progress.UiActionRunnable
import app.provider.MediaActionsProvider
import app.service2.NavigationService
import app.tasks2.FileUtils2
import app.util.ChannelUtils
import app.util.Logger
import app.util.StoragePaths
import app.util.StringUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.entity.RecordInfo
import com.lorreno.lcsdk.LCSDK_Login
import com.lorreno.lcsdk.LCSDK_RestApi
import com.lorreno.lcsdk.LCSDK_Utils
import com.callevex.module.LCMediaLocalFilePlayBackActivity
import com.callevex.module.LCMediaPlayActivity
import com.callevex.module.LCMediaRecordListActivity
import java.io.File
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.AppServices

/**
 * ARouter registers the class under this path, so a lookup of the path yields this provider.
 */
@Route(path = "/media/activity/LCMediaPlayActivity")
class MediaNavigator : MediaActionsProvider {
    /**
     * Set only by init. Launch methods skip startActivity while it is null, but
     * opensInEasyMediaPlay dereferences it with !!, so init must come before any routing call that
     * reaches that check.
     */
    private var context: Context? = null

    /**
     * Hands device removal to AsyncExecutor as a CleanupTask built with 0 and does not wait for a
     * result.
     */
    override fun removeAllDevices() {
        AsyncExecutor.submit2(
            CleanupTask(0)
        )
    }

    override fun setClientId(clientId: String) {
        LCSDK_Login.getInstance().setClientId(clientId)
    }

    /**
     * Sets the SDK's device limit to the fixed value 30.
     */
    override fun setDefaultMaxDeviceNum() {
        LCSDK_Login.getInstance().setMaxDeviceNum(30)
    }

    /**
     * The cast throws ClassCastException if ChannelFactory.channels is any other map type.
     * Clearing registered channels comes before device removal, so channel lookups fail from this
     * point on.
     */
    override fun clearChannels() {
        (ChannelFactory.channels as ConcurrentHashMap<*, *>).clear()
        this.removeAllDevices()
    }

    /**
     * The && checks short-circuit left to right. The context is therefore read only for a channel
     * that exists and has a mediaConfig with isNonePass set, and the result is true only if
     * ChannelUtils.isGoogleChannel also agrees.
     */
    override fun opensInEasyMediaPlay(channelUuid: String): Boolean {
        val channelContext = ChannelFactory.find(channelUuid)
        return channelContext != null && channelContext.mediaConfig != null && channelContext.mediaConfig!!
            .isNonePass && ChannelUtils.isGoogleChannel(this.context!!)
    }

    /**
     * Does nothing for a channel unknown to ChannelFactory. In the EasyMediaPlay branch, only a
     * NavigationService returned by navigation is refreshed, and groupId is not passed on.
     */
    override fun playPreview(groupId: Long, channelUuid: String) {
        if (ChannelFactory.exists(channelUuid)) {
            if (this.opensInEasyMediaPlay(channelUuid)) {
                val service = android.support.v4.media.OneLineHelpers.navigation("/media_imoulife/activity/EasyMediaPlayActivity")
                if (service is NavigationService) {
                    service.refresh()
                }
            } else {
                val bundle = Bundle()
                bundle.putString("CHANNEL_UUID", channelUuid)
                bundle.putLong("GROUP_ID", groupId)
                bundle.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_PREVIEW")
                val intent = Intent(this.context, LCMediaPlayActivity::class.java)
                intent.putExtras(bundle)
                // Starting an activity from a non-Activity Context requires
                // FLAG_ACTIVITY_NEW_TASK. The other launch methods use the same check.
                if (this.context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // With no context the intent is built but never started, and no error is raised.
                if (this.context != null) {
                    this.context!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Same routing as playPreview, but the fallback opens message mode with GROUP_ID -1 and time
     * stored under both IS_PLAY_MORE_DATE and time.
     */
    override fun playMessagesAt(time: Long, channelUuid: String) {
        if (ChannelFactory.exists(channelUuid)) {
            if (this.opensInEasyMediaPlay(channelUuid)) {
                val service = android.support.v4.media.OneLineHelpers.navigation("/media_imoulife/activity/EasyMediaPlayActivity")
                if (service is NavigationService) {
                    // The routed service gets the time and channel directly instead of a Bundle.
                    service.navigateDelayed(time, channelUuid)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("CHANNEL_UUID", channelUuid)
                AppServices.requireHomeListProvider()
                bundle.putLong("GROUP_ID", -1L)
                bundle.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_MESSAGE")
                bundle.putLong("IS_PLAY_MORE_DATE", time)
                bundle.putLong("time", time)
                bundle.putString("MESSAGE_TYPE", "ALL")
                val intent = Intent(this.context, LCMediaPlayActivity::class.java)
                intent.putExtras(bundle)
                if (this.context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (this.context != null) {
                    this.context!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Same routing again; the fallback passes messageInfo as MESSAGE_INFO in message mode.
     */
    override fun playMessage(channelUuid: String, messageInfo: String?) {
        if (ChannelFactory.exists(channelUuid)) {
            if (this.opensInEasyMediaPlay(channelUuid)) {
                val service = android.support.v4.media.OneLineHelpers.navigation("/media_imoulife/activity/EasyMediaPlayActivity")
                if (service is NavigationService) {
                    service.navigateTo(channelUuid, messageInfo)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("CHANNEL_UUID", channelUuid)
                AppServices.requireHomeListProvider()
                bundle.putLong("GROUP_ID", -1L)
                bundle.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_MESSAGE")
                bundle.putString("MESSAGE_INFO", messageInfo)
                val intent = Intent(this.context, LCMediaPlayActivity::class.java)
                intent.putExtras(bundle)
                if (this.context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (this.context != null) {
                    this.context!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Splits the whole path on "_", folder names included, and reads the third piece. For
     * "a_b_LCORRIDOR_c.mp4", split[2] is "LCORRIDOR", so LCORRIDOR is true and CCORRIDOR false. A
     * path with fewer than two underscores throws ArrayIndexOutOfBoundsException. This method
     * makes no ChannelFactory check.
     */
    override fun playLocalFile(filePath: String) {
        val bundle = Bundle()
        bundle.putString("file_path", filePath)
        bundle.putBoolean("IS_LOCAL_FILE_PLAY_BACK", true)
        val split: Array<String> = Regex("_").split(filePath, 0).toTypedArray()
        bundle.putBoolean("LCORRIDOR", split[2] == "LCORRIDOR")
        bundle.putBoolean("CCORRIDOR", split[2] == "CCORRIDOR")
        val intent = Intent(this.context, LCMediaLocalFilePlayBackActivity::class.java)
        intent.putExtras(bundle)
        if (this.context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (this.context != null) {
            this.context!!.startActivity(intent)
        }
    }

    /**
     * Passes the device JSON unparsed to a UiActionRunnable built with 3 and queues it on
     * AsyncExecutor.
     */
    override fun addDevices(devicesJson: String) {
        AsyncExecutor.submit2(
            UiActionRunnable(3, devicesJson)
        )
    }

    /**
     * Must run before the launch methods and initRestApi, which do nothing or throw without a
     * context.
     */
    override fun init(context: Context) {
        this.context = context
    }

    /**
     * Starts record playback from the fragment with request code 1000, so the result arrives in
     * that fragment's onActivityResult under that code. Here the fragment's context is used
     * instead of the stored one, and no NEW_TASK flag is set. Unknown channels are ignored.
     */
    override fun startPlayback(
        fragment: Fragment,
        channelUuid: String,
        recordJson: String?,
        recordListJson: String?,
        endTime: Long
    ) {
        if (ChannelFactory.exists(channelUuid)) {
            val bundle = Bundle()
            bundle.putString("CHANNEL_UUID", channelUuid)
            bundle.putString("MediaPlayBackRecordItem", recordJson)
            bundle.putString("MediaPlayBackRecordListItem", recordListJson)
            // The play screen's record bar lists the played record's day.
            recordJson?.let { bundle.putLong("selected_date", Gson().fromJson(it, RecordInfo::class.java).startTime) }
            bundle.putLong("MediaPlayBackRecordEndTime", endTime)
            bundle.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_RECORD")
            val intent = Intent(fragment.context, LCMediaPlayActivity::class.java)
            intent.putExtras(bundle)
            fragment.startActivityForResult(intent, 1000)
        }
    }

    /**
     * Does nothing until init has set a context. A host ending in ":443" gives isDomainFlag 1,
     * otherwise 0. The account is rewritten from the token path: "token/abc" becomes "uuid\abc",
     * "default/xyz" becomes "default\xyz", and any other path passes unchanged.
     */
    override fun initRestApi(host: String, tokenPath: String, password: String) {
        if (this.context != null) {
            var isDomainFlag = 0
            if (host.endsWith(":443")) {
                isDomainFlag = 1
            }
            var account = tokenPath
            if (tokenPath.startsWith("token/")) {
                account = "uuid\\" + tokenPath.substringAfter("token/", "")
            } else {
                if (tokenPath.startsWith("default/")) {
                    account = "default\\" + tokenPath.substringAfter("default/", "")
                }
            }
            LCSDK_RestApi.Companion.getInstance().init(host, isDomainFlag, account, password)
            LCSDK_RestApi.Companion.getInstance().isUseKeepAlive = 1
            // The base dir is refreshed first so that the folders created and renamed below use
            // the current location.
            StoragePaths.refreshBaseDir()
            StoragePaths.createDirs(AppServices.requireAccountProvider().getUserId())
            val accountId = AppServices.requireAccountProvider().getUserId()
            val userId = accountId.toString()
            tokenPath.lowercase(Locale.getDefault())
            try {
                // On NoSuchAlgorithmException, cacheDirOverride keeps whatever value it held
                // before.
                StoragePaths.cacheDirOverride = StringUtil.md5Hex(tokenPath.lowercase(Locale.getDefault()))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // The folder named by the MD5 of the lowercased token path is renamed to the user id
            // folder. With baseDir "/b/" and user 42, "/b/<hash>" becomes "/b/42". Nothing happens
            // when the old folder is absent.
            val oldCacheDir = StoragePaths.baseDir + StoragePaths.cacheDirOverride
            val userDir = StoragePaths.baseDir + userId
            if (File(oldCacheDir).exists()) {
                FileUtils2.renameFile2(oldCacheDir, userDir)
            }
            // Folders are created only above API 29 or when external storage reports "mounted".
            // The loop reads indexes 0 to 6, so subDirNames needs at least seven entries. Index 5
            // is also created directly under baseDir, outside the user folder, and a download temp
            // folder is created for the account.
            if (Build.VERSION.SDK_INT > 29 || Environment.getExternalStorageState() == "mounted") {
                val subDirNames = StoragePaths.subDirNames
                var i = 0
                while (i < 7) {
                    val subDirPath = StoragePaths.baseDir + userId + File.separator + subDirNames[i] + File.separator
                    val file = File(subDirPath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    ++i
                }
                val sharedSubDir = File(StoragePaths.baseDir + StoragePaths.subDirNames[5] + File.separator)
                if (!sharedSubDir.exists()) {
                    sharedSubDir.mkdirs()
                }
                val downloadTmpDir = File(StoragePaths.getDownloadTmpDir(accountId))
                if (!downloadTmpDir.exists()) {
                    downloadTmpDir.mkdirs()
                }
            }
            // Falls back to "3.00.000" when the package lookup fails. Either way the result gains
            // a "V" prefix, so "1.2.3" becomes "V1.2.3".
            var versionName: String
            try {
                val packageInfo = this.context!!.packageManager.getPackageInfo(this.context!!.packageName, 0)
                versionName = packageInfo.versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                versionName = "3.00.000"
            }
            val appVersion = "V$versionName"
            val appId = AppConfigHolder.instance.config.appId
            val appSecret = AppConfigHolder.instance.config.appSecret
            var isOhos: Boolean
            // The OS name depends on whether a class from the ohos package can be loaded: it is
            // "harmonyOs" if the class is found and "Android" if not.
            try {
                Class.forName("ohos.utils.system.SystemCapability")
                isOhos = true
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                isOhos = false
            }
            val encryptIV = AppConfigHolder.instance.config.encryptIv
            val tmpAppId = AppConfigHolder.instance.config.appId
            val projectId = AppConfigHolder.instance.config.projectId
            val os = if (isOhos) "harmonyOs" else "Android"

            // The UA call sends the fixed label "TV", the app version, the OS release, the OS
            // name, the brand, then appId and tmpAppId (both read from config.appId), projectId,
            // an empty string and appSecret.
            LCSDK_Utils.setEncryptIV(encryptIV)
            LCSDK_RestApi.Companion.getInstance().setClientVersion(appVersion)
            LCSDK_RestApi.Companion.getInstance().setClientProject(projectId)
            LCSDK_RestApi.Companion.getInstance().setClientUaInfo(
                "TV",
                appVersion,
                Build.VERSION.RELEASE,
                os,
                Build.BRAND,
                appId,
                tmpAppId,
                projectId,
                "",
                appSecret
            )
        }
    }

    /**
     * Forwards every argument unchanged to the SDK login instance.
     */
    override fun initP2PServer(
        host: String,
        port: Int,
        model: String,
        alarmPort: Int,
        userName: String,
        password: String,
        isHttps: Boolean
    ) {
        LCSDK_Login.getInstance()
            .initP2PSeverAfterSDK(host, port, model, alarmPort, userName, password, isHttps)
    }

    /**
     * Opens one preview screen for a list of channels, with no ChannelFactory check and no group
     * id.
     */
    override fun playPreviews(channelUuids: ArrayList<String>) {
        val bundle = Bundle()
        bundle.putStringArrayList("CHANNEL_UUID_ARRAY", channelUuids)
        bundle.putString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_PREVIEW")
        val intent = Intent(this.context, LCMediaPlayActivity::class.java)
        intent.putExtras(bundle)
        if (this.context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (this.context != null) {
            this.context!!.startActivity(intent)
        }
    }

    /**
     * Opens the record list without checking whether the channel is registered.
     */
    override fun openRecordList(channelUuid: String) {
        val bundle = Bundle()
        bundle.putString("CHANNEL_UUID", channelUuid)
        val intent = Intent(this.context, LCMediaRecordListActivity::class.java)
        intent.putExtras(bundle)
        if (this.context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (this.context != null) {
            this.context!!.startActivity(intent)
        }
    }

    /**
     * Elements that are not JSON objects are skipped. Any exception stops the loop: channels
     * already saved stay saved and the rest are dropped. A missing channelId reads as 0 via
     * getIntValue, and missing product and NVR ids become "".
     */
    override fun registerChannels(mediaJson: String) {

        // Only the payload length is logged, not its content.
        Logger.error("110664----", "mediaJson length:" + mediaJson.length)
        try {
            val jsonArray = JSON.parseArray(mediaJson)
            val iterator: Iterator<*> = jsonArray.iterator()
            while (iterator.hasNext()) {
                val channelJson = iterator.next() as? JSONObject
                if (channelJson != null) {
                    val channelNo = channelJson.getIntValue("channelId")
                    val deviceId = channelJson.getString("deviceId")
                    val productId = channelJson.getString("productId") ?: ""
                    val nvrDeviceIdValue = channelJson.getString("nvrDeviceId") ?: ""
                    val nvrProductIdValue = channelJson.getString("nvrProductId") ?: ""
                    val mediaConfigJson = channelJson.getString("mediaConfig")
                    val gson = Gson()
                    val config: MediaConfig? = JsonUtil.fromJson(mediaConfigJson, MediaConfig::class.java) as MediaConfig?
                    if (config?.devicePassword == "" || (config?.devicePassword) == "null") {
                        ChannelFactory.getDevicePassword(deviceId, channelNo.toString(), productId)
                        if (ChannelFactory.getDevicePassword(
                                deviceId,
                                channelNo.toString(),
                                productId
                            ) != "" && null != config
                        ) {
                            val tmpPwd = StringUtil.encryptPassword(
                                AppConfigHolder.instance.config.encryptIv,
                                ChannelFactory.getDevicePassword(
                                    deviceId,
                                    channelNo.toString(),
                                    productId
                                ), deviceId
                            )
                            config?.devicePassword = tmpPwd
                        }
                    }
                    // Channels whose mediaConfig fails to parse are not registered.
                    if (config != null) {
                        val channel = ChannelContext(
                            deviceId,
                            channelNo,
                            productId,
                            config,
                            nvrDeviceIdValue,
                            nvrProductIdValue
                        )
                        // Without a target type, Gson builds each vas object as a LinkedTreeMap,
                        // which is why the list is cast to that type.
                        config.vas = gson.fromJson(
                            channelJson.getString("vas"),
                            MutableList::class.java
                        ) as List<LinkedTreeMap<String, String>>?
                        channelJson.getString("expireTime")
                        channelJson.getString("ownerId")
                        channelJson.getString("familyId")
                        // The channel is saved under its signKey.
                        ChannelFactory.save(channel, channel.signKey)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
