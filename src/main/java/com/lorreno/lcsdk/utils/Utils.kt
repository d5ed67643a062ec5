package com.lorreno.lcsdk.utils

import account.AccountRepository
import app.device2.BindDeviceInfo2

import android.text.TextUtils

import com.lorreno.common.log.LCLogger
import com.lorreno.lcsdk.LCSDK_Crypter
import com.lorreno.lcsdk.rest.RestApi

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.UUID

object Utils {
    /**
     * Log tag used when a record URL builder gets an encrypt value it has no case for.
     */
    private const val TAG = "LCSDK_Utils"

    /**
     * Type 2 uses the URL up to and including its last '/', any other type uses the REST host.
     */
    @JvmStatic
    fun generateSlicePrefix(slicePrefixST: Int, url: String): String {
        return if (slicePrefixST == 2) {
            url.substring(0, url.lastIndexOf("/") + 1)
        } else {
            // A null host yields an empty prefix rather than null.
            RestApi.instance.host ?: ""
        }
    }

    /**
     * The value is the current wall-clock time in milliseconds, not a random number.
     */
    @JvmStatic
    fun generateUUID(): Long {
        return System.currentTimeMillis()
    }

    /**
     * True when any argument is null or has zero length; every argument is visited even after a
     * hit. Called with no arguments, it returns false.
     */
    @JvmStatic
    fun checkEmpty(vararg args: String?): Boolean {
        var result = false
        Arrays.asList(*args).forEach {
            run {
                if (it == null) {
                    result = true
                } else if (it.isEmpty()) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * Each checkNUll overload returns true as soon as any one of its arguments is null.
     */
    @JvmStatic
    fun checkNUll(obj: Any?): Boolean {
        return obj == null
    }

    @JvmStatic
    fun checkNUll(obj1: Any?, obj2: Any?): Boolean {
        return obj1 == null || obj2 == null
    }

    @JvmStatic
    fun checkNUll(obj1: Any?, obj2: Any?, obj3: Any?): Boolean {
        return obj1 == null || obj2 == null || obj3 == null
    }

    @JvmStatic
    fun checkNUll(obj1: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Boolean {
        return obj1 == null || obj2 == null || obj3 == null || obj4 == null
    }

    /**
     * Uses US locale symbols and the device's default time zone. A malformed pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    @JvmStatic
    fun long2String(milliseconds: Long, formatStr: String): String {
        val date = Date(milliseconds)
        // The empty start value is always overwritten by the formatted date.
        var strs = ""
        val format = SimpleDateFormat(formatStr, Locale.US)
        strs = format.format(date)
        return strs
    }

    fun buildIPRTSPPlaybackUrl(localIP: String, localPort: Int, channelId: Int, astreammode: Int, startTime: Long, endTime: Long): String = StringBuilder()
            .append("rtsp://").append(localIP).append(":").append(localPort).append("/cam/playback?channel=").append(channelId+1)
            .append("&subtype=").append(astreammode)
            .append("&starttime=").append(long2String(startTime,"yyyy_MM_dd_HH_mm_ss"))
            .append("&endtime=").append(long2String(endTime,"yyyy_MM_dd_HH_mm_ss"))
            .toString()
    /**
     * Has no scheme prefix, and encrypt is written exactly as passed, unlike the P2P builders
     * below that remap it.
     */
    @JvmStatic
    fun buildIPPrivatePlaybackUrl(localIP: String, localPort: Int, did: String?, channelId: Int, astreammode: Int, startTime: Long, endTime: Long, encrypt: Int): String = StringBuilder()
            .append(localIP).append(":").append(localPort).append("/vod/playback.xav?channel=").append(channelId+1)
            .append("&subtype=").append(astreammode)
            .append("&starttime=").append(long2String(startTime,"yyyy_MM_dd_HH_mm_ss"))
            .append("&endtime=").append(long2String(endTime,"yyyy_MM_dd_HH_mm_ss"))
            .append("&encrypt=").append(encrypt).toString()
    /**
     * Inlines its own formatter rather than calling long2String, with the same pattern and locale,
     * and always adds flowMode=1 and sleep=false.
     */
    @JvmStatic
    fun buildDHHTTPP2pUrl(ip: String, port: Int, channelId: Int, subtype: Int, encrypt: Int, startTime: Long, endTime: Long): String {
        var url: String? = null
        val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
        url = "$ip:$port/vod/playback.xav?channel=${channelId+1}&subtype=$subtype&starttime=${format.format(Date(startTime))}&endtime=${format.format(Date(endTime))}&encrypt=$encrypt&flowMode=1&sleep=false"
        return url
    }
    /**
     * The file id goes into the path; a null fileId is written by the string template as the text
     * "null".
     */
    @JvmStatic
    fun buildDHHTTPP2pUrl(ip: String, port: Int, subtype: Int, encrypt: Int, fileId: String?): String {
        var url: String? = null
        url = "$ip:$port/vod/playback.xav/$fileId?subtype=$subtype&encrypt=$encrypt&flowMode=1&sleep=false"
        return url
    }
    @JvmStatic
    fun buildDHHTTPP2pUrl(
        p2pPort: Int, deviceSn: String, channelId: Int, subtype: Int,
        encrypt: Int, isSharedLink: Boolean, isAssistFrame: Int, imageSize: Int, audioType: Int, isMixStream: Boolean = false, bindDeviceInfo: BindDeviceInfo2
    ): String {
        var streamname:String
        // The bound channel comes from bindDeviceInfo, so channelId is ignored whenever
        // isForeignDevice is true.
        val channel=if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)){
            bindDeviceInfo.bindCid
        }else{
            channelId
        }
        val sb = StringBuilder("127.0.0.1:").append(p2pPort)
        if (isMixStream) {
            sb.append("/live/mixstream.xav?channel=").append(channel+1)
                .append("&subtype=")
                .append(subtype)
                .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        }else if (isSharedLink){
            sb.append("/live/visualtalk.xav?channel=").append(channel+1)
                .append("&subtype=")
                .append(subtype)
                .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        }
        else {
            sb.append("/live/realmonitor.xav?channel=").append(channel+1)
                .append("&subtype=")
                .append(subtype)
                .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        }
        // Encrypt 1 is written as 2, while 3 and 4 pass through unchanged. Any other value,
        // including 0, adds no encrypt parameter.
        when (encrypt) {
            1 -> sb.append("&encrypt=2")
            3, 4 -> sb.append("&encrypt=")
                .append(encrypt)
        }
        // A negative imageSize leaves the parameter out; zero is still written.
        if (imageSize >= 0) sb.append("&imagesize=").append(imageSize)
        // isForeignDevice is called again here rather than reusing a stored result, so each device
        // and pid check asks it afresh.
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            if (!TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
                sb.append("&pid=").append(bindDeviceInfo.bindPid)
            }
        }
        // audioType is added on every path, last in the query.
        sb.append("&audioType=").append(audioType)
        streamname = sb.toString()
        return streamname
    }

    @JvmStatic
    fun buildDHHTTPDevRecordUrl(
        p2pPort: Int, deviceSn: String, channelId: Int, subtype: String,
        startTime: Long, endTime: Long, encrypt: Int, bindDeviceInfo: BindDeviceInfo2
    ): String {
        val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
        val start = format.format(Date(startTime))
        val end = format.format(Date(endTime))
        val channel = if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            bindDeviceInfo.bindCid
        } else {
            channelId
        }
        // Encrypt 0 adds no parameter, 1 becomes encrypt=2, and 3 or 4 are kept. Any other value
        // logs an error and leaves url null.
        val url: String? = when (encrypt) {
            0 -> String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            1 -> String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=2",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            3, 4 -> String.format(Locale.US, "%s:%d/vod/playback.xav?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=$encrypt",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            else -> {
                LCLogger.e(TAG, "encrypt is invalid parmeter")
                null
            }
        }
        // StringBuilder.append on a null String writes "null", so after an unhandled encrypt value
        // the result starts with that text before any device or pid parameters.
        val sb = StringBuilder().append(url)
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn) && !TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
            sb.append("&pid=").append(bindDeviceInfo.bindPid)
        }
        return sb.toString()
    }

    /**
     * Addresses a recording by file id in the path instead of by channel and time range. Only when
     * isForeignDevice is true is a channel added, taken from bindCid plus one.
     */
    @JvmStatic
    fun buildDHHTTPDevRecordUrlEx(
        p2pPort: Int, deviceSn: String, fileId: String?, encrypt: Int, bindDeviceInfo: BindDeviceInfo2
    ): String {
        // Same encrypt mapping as buildDHHTTPDevRecordUrl: 1 is sent as 2, 3 and 4 unchanged, and
        // other values give null after logging.
        val url: String? = when (encrypt) {
            0 -> String.format(Locale.US, "%s:%d/vod/playback.xav/%s", "127.0.0.1", p2pPort, fileId)
            1 -> String.format(Locale.US, "%s:%d/vod/playback.xav/%s?encrypt=2", "127.0.0.1", p2pPort, fileId)
            3, 4 -> String.format(Locale.US, "%s:%d/vod/playback.xav/%s?encrypt=$encrypt", "127.0.0.1", p2pPort, fileId)
            else -> {
                LCLogger.e(TAG, "encrypt is invalid parmeter")
                null
            }
        }
        val sb = StringBuilder().append(url)
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
            sb.append("&channel=").append(bindDeviceInfo.bindCid + 1)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn) && !TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
            sb.append("&pid=").append(bindDeviceInfo.bindPid)
        }
        return sb.toString()
    }

    /**
     * RTSP counterpart of buildDHHTTPDevRecordUrl with the same channel substitution and time
     * formatting. A null subtype is formatted by %s as "null".
     */
    @JvmStatic
    fun buildDevRecordUrl(
        p2pPort: Int, deviceSn: String, channelId: Int, subtype: String?,
        startTime: Long, endTime: Long, encrypt: Int, bindDeviceInfo: BindDeviceInfo2
    ): String {
        val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
        val start = format.format(Date(startTime))
        val end = format.format(Date(endTime))
        val channel = if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            bindDeviceInfo.bindCid
        } else {
            channelId
        }
        // Unlike the ".xav" builders, encrypt 1 stays encrypt=1 here, while 3 and 4 pass through
        // unchanged.
        val url: String? = when (encrypt) {
            0 -> String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            1 -> String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=1",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            3, 4 -> String.format(Locale.US, "rtsp://%s:%d/cam/playback?channel=%d&subtype=%s&starttime=%s&endtime=%s&encrypt=$encrypt",
                "127.0.0.1", p2pPort, channel + 1, subtype, start, end)
            else -> {
                LCLogger.e(TAG, "encrypt is invalid parmeter")
                null
            }
        }
        val sb = StringBuilder().append(url)
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn) && !TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
            sb.append("&pid=").append(bindDeviceInfo.bindPid)
        }
        return sb.toString()
    }

    /**
     * RTSP file-id form: the file id follows the port directly, and for a foreign device a channel
     * of bindCid plus one is added.
     */
    @JvmStatic
    fun buildDevRecordUrlEx(
        p2pPort: Int, deviceSn: String, fileId: String?, encrypt: Int, bindDeviceInfo: BindDeviceInfo2
    ): String {
        val url: String? = when (encrypt) {
            0 -> String.format(Locale.US, "rtsp://%s:%d/%s", "127.0.0.1", p2pPort, fileId)
            // Encrypt 1 is kept as 1 here, matching buildDevRecordUrl rather than the ".xav"
            // builders.
            1 -> String.format(Locale.US, "rtsp://%s:%d/%s&encrypt=1", "127.0.0.1", p2pPort, fileId)
            3, 4 -> String.format(Locale.US, "rtsp://%s:%d/%s&encrypt=$encrypt", "127.0.0.1", p2pPort, fileId)
            else -> {
                LCLogger.e(TAG, "encrypt is invalid parmeter")
                null
            }
        }
        val sb = StringBuilder().append(url)
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
            sb.append("&channel=").append(bindDeviceInfo.bindCid + 1)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn) && !TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
            sb.append("&pid=").append(bindDeviceInfo.bindPid)
        }
        return sb.toString()
    }

    /**
     * Produces only a relative path and query, with no host, port or leading slash, for the caller
     * to prefix. There is no isForeignDevice check, so channelId is used as given and device is
     * always deviceSn.
     */
    @JvmStatic
    fun buildOptionalP2PUri(
        deviceSn: String,
        channelId: Int,
        subtype: Int,
        encrypt: Int,
        isSharedLink: Boolean,
        isAssistFrame: Int,
        imageSize: Int,
        audioType: Int
    ): String {
        val sb = StringBuilder()
        if (isSharedLink){
            sb.append("live/visualtalk.xav?channel=").append(channelId+1)
                .append("&subtype=")
                .append(subtype)
                .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        }else{
            sb.append("live/realmonitor.xav?channel=").append(channelId+1)
                .append("&subtype=")
                .append(subtype)
                .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        }
        // Same encrypt mapping as the live ".xav" builder: 1 becomes 2, 3 and 4 pass through,
        // others are omitted.
        when (encrypt) {
            1 -> sb.append("&encrypt=2")
            3, 4 -> sb.append("&encrypt=")
                .append(encrypt)
        }
        if (imageSize >= 0) sb.append("&imagesize=").append(imageSize)
        sb.append("&device=").append(deviceSn)
        sb.append("&audioType=").append(audioType)
        return sb.toString()
    }

    fun buildIPRTSPLiveUrl(localIP: String, localPort: Int, channelId: Int, astreammode: Int): String = StringBuilder()
            .append("rtsp://").append(localIP).append(":").append(localPort).append("/cam/realmonitor?channel=").append(channelId+1)
            .append("&subtype=").append(astreammode)
            .append("&proto=Private3").toString()
    /**
     * Encrypt is written exactly as passed, with no remapping.
     */
    @JvmStatic
    fun buildIPPrivateLiveUrl(localIP: String, localPort: Int, channelId: Int, astreammode: Int, encrypt: Int): String = StringBuilder()
            .append(localIP).append(":").append(localPort).append("/live/realmonitor.xav?channel=").append(channelId+1)
            .append("&subtype=").append(astreammode)
            .append("&encrypt=").append(encrypt)
            .toString()
    @JvmStatic
    fun buildP2pUrl(p2pPort: Int, deviceSn: String, channelId: Int, subtype: Int, encrypt: Int, isAssistFrame: Int, bindDeviceInfo: BindDeviceInfo2): String {
        var streamname:String
        val channel=if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)){
            bindDeviceInfo.bindCid
        }else{
            channelId
        }
        val sb = StringBuilder("rtsp://127.0.0.1:").append(p2pPort)
        sb.append("/cam/realmonitor?channel=").append(channel+1)
            .append("&subtype=")
            .append(subtype)
            .append("&encrypt=")
            .append(encrypt)
            .append(if (isAssistFrame > 0) "&proto=Private3" else "")
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            sb.append("&device=").append(bindDeviceInfo.bindDid)
        }
        if (AccountRepository.isForeignDevice(bindDeviceInfo, deviceSn)) {
            if (!TextUtils.isEmpty(bindDeviceInfo.bindPid)) {
                sb.append("&pid=").append(bindDeviceInfo.bindPid)
            }
        }
        streamname = sb.toString()
        return streamname
    }

    /**
     * Returns null for a null source key. Otherwise it passes the 50-byte buffer and the length
     * array to LCSDK_Crypter.computeSecretKey and reads the key from them.
     */
    fun computeSecretKey(srcKey: String?): String? {
        if (null == srcKey) {
            return null
        }
        val secretKeyArray = ByteArray(50)
        // The first slot passes the buffer size in and receives the key length back.
        val keyLength = IntArray(2)
        keyLength[0] = 50
        LCSDK_Crypter.computeSecretKey(srcKey, secretKeyArray, keyLength)
        // Decodes only the reported length as UTF-8. A reported length above 50 makes this String
        // constructor throw IndexOutOfBoundsException.
        return String(secretKeyArray, 0, keyLength[0], Charsets.UTF_8)
    }

    /**
     * A random version 4 UUID in its 36-character hyphenated text form.
     */
    fun generateRequestID(): String {
        return UUID.randomUUID().toString()
    }
}
