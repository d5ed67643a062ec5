/*
 * Sets up the media SDK for an application in a fixed order. It first sets the logging levels,
 * then makes sure a device identifier exists and hands it to the REST client, and finally starts
 * login against the account provider's host and registers a listener. The identifier is kept in
 * the "dh_data" cache under DEVICE_TTID, so it is generated only when the cache has none and is
 * reused after that. The nested listener ignores the login, disconnect and tracking events and
 * only logs P2P diagnostics.
 */
package com.tellaza.pad.utils

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.lorreno.common.log.LCLogger
import com.lorreno.lcsdk.LCSDK_Login
import com.lorreno.lcsdk.LCSDK_LoginListener
import com.lorreno.lcsdk.LCSDK_RestApi
import com.lorreno.lcsdk.LCSDK_Utils
import java.util.UUID
import kotlinx.serialization.AppServices
import app.log.LogChunker
import app.events.Md5Helper
import app.init.BaseInitializer
import app.core.MmkvCache
import app.util.ChannelUtils
import app.util.Logger

class MediaSdkInitializer : BaseInitializer() {

    val loginListener = SdkLoginListener()

    /**
     * Returns true even when application is null, and in that case nothing is configured.
     */
    override fun initLegacy(application: Application?): Boolean {
        Log.e("MediaApplication", "doInit")
        application?.let { app ->
            Md5Helper.enabled = ChannelUtils.isGoogleChannel(app)
            // Sets level 0 on LogChunker, the SDK utilities and the extended logger alike, before
            // the first message is sent at level 4.
            LogChunker.maxLevel = 0
            LCSDK_Utils.setLogLevel(0)
            LCLogger.setExtendLogLevel(0)
            LogChunker.sendByLevel(
                4,
                "LCMediaConfig",
                "MediaComponents build version: 2.2.2.2 \n updateDescription:\u5f55\u50cf\u64ad\u653e\u65b0\u589e\u76ee\u6807\u68c0\u6d4b\u6846\u903b\u8f91"
            )

            //UUID: generated once, stored without dashes as the device TTID
            var uuid = MmkvCache.getInstance("dh_data").getString("DEVICE_TTID")
            // An empty or missing value means first use: a random UUID is created and saved, so
            // later launches read the same one back.
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString()
                Logger.debug("UUID", "LC_UUID==$uuid")
                // Strips every dash, so a 36-character UUID becomes 32 characters; only the dashed
                // form is logged above.
                uuid = "-".toRegex().replace(uuid, "")
                MmkvCache.getInstance("dh_data").putString("DEVICE_TTID", uuid)
            }
            // Runs whether the id was loaded or just created, so the REST client gets the stored
            // value either way.
            LCSDK_RestApi.getInstance().setClientUaTTid(uuid)
            LCSDK_Login.getInstance().initSDK(AppServices.requireAccountProvider().getHost())
            LCSDK_Login.getInstance().setListener(loginListener)
        }
        return true
    }

    /**
     * Only the three P2P info callbacks do anything, and each records the message together with
     * the current thread id.
     */
    class SdkLoginListener : LCSDK_LoginListener {
        override fun onLoginResult(errorCode: Int, deviceId: String, type: Int) {}

        override fun onNetSDKDisconnect(message: String) {}

        override fun onNetSDKEventTrackInfo(eventType: Int, info: String?, value: Int) {}

        /**
         * Unlike the two callbacks below, this goes through logCache with separate arguments
         * rather than a single concatenated debug line.
         */
        override fun onGetDevP2PInfo(info: String) {
            Logger.logCache(
                SdkLoginListener::class.java.simpleName,
                Thread.currentThread().id,
                "onGetDevP2PInfo ",
                info
            )
        }

        override fun onP2PICELogInfo(log: String) {
            Logger.debug(
                "cacheLog",
                SdkLoginListener::class.java.simpleName + Thread.currentThread().id + "onP2PICELogInfo:" + log
            )
        }

        override fun onP2PLogInfo(log: String) {
            Logger.debug(
                "cacheLog",
                SdkLoginListener::class.java.simpleName + Thread.currentThread().id + "onP2PLogInfo:" + log
            )
        }

    }
}
