/*
 * Holds one device's streaming, playback, talk and account settings as a Serializable value.
 * isStreamEncrypt and the isSupport methods derive flags from streamEncryModel and from three
 * lists of protocol codes, which they match through two private constants. equals, hashCode and
 * toString are written out over all 21 constructor properties in declaration order, so a new
 * property has to be added to all three. The encryption mode, TLS flag, V4 URL, device password
 * and vas are var and can change after construction.
 */
package com.tellaza.pad.cache

import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

/**
 * As a data class it still gets generated copy and componentN functions, while the equals,
 * hashCode and toString below replace the generated ones.
 */
data class MediaConfig(
    // 0:明码  1:服务器加密  2:自定义加密    3:TCM加密
    var streamEncryModel: Int,
    val streamProtocol: List<Int>,
    val talkType: List<Int>,// 0:RTSP  1:HTTP
    val devicePlaybackProtocol: List<Int>,
    val wssekey: String,// wsseKey  参数
    var tls: Boolean,// 是否添加tls认证
    val streamUrl: String,
    var streamUrlV4: String,
    val pullStreamModel: String,
    val maxPlaySpeed: List<Int>,

    val deviceAccount: String,
    var devicePassword: String,
    val isAnhengEncry: Boolean,

    val streamClarity: List<StreamClarity>,
    val isSupportShareLink: Boolean,
    val isNonePass: Boolean,
    val hardDecodeSupport: Boolean,
    val isSaving: Boolean,
    val isLock: Boolean,
    val videoStreamShowMode: Int,
    var vas: List<LinkedTreeMap<String, String>>?
) : Serializable {

    /**
     * Protocol codes shared by streamProtocol, devicePlaybackProtocol and talkType; the talkType
     * comment labels 0 as RTSP and 1 as HTTP.
     */
    companion object {
        private const val RTSP_PROTOCOL = 0
        private const val HTTPS_PROTOCOL = 1
    }

    /**
     * Compares only against 1, so every other mode value, including values outside the listed
     * codes, returns true.
     */
    fun isStreamEncrypt(): Boolean = streamEncryModel != 1
    /**
     * 是否采用自定义拉流的方式
     */
    fun isSupportCustom(): Boolean = streamEncryModel == 2
    /**
     * 是否支持TCM加密模式
     */
    fun isSupportTCM(): Boolean = streamEncryModel == 3
    /**
     * 是否支持HTTP实况播放
     */
    fun isSupportLiveHttp(): Boolean {
        // An empty list returns false before contains runs; for [0, 1] the check finds 1 and
        // returns true, and for [0] it returns false.
        if (streamProtocol.isEmpty()) {
            return false
        } else {
            if (streamProtocol.contains(HTTPS_PROTOCOL)) {
                return true
            }
            return false
        }
    }
    /**
     * 是否支持HTTP回放
     */
    fun isSupportPlaybackHttp(): Boolean {
        // Same test as live HTTP but on devicePlaybackProtocol, so live and playback support are
        // decided independently.
        if (devicePlaybackProtocol.isEmpty()) {
            return false
        } else {
            if (devicePlaybackProtocol.contains(HTTPS_PROTOCOL)) {
                return true
            }
            return false
        }
    }
    /**
     * 是否支持http对讲
     */
    fun isSupportTalkHttp(): Boolean {
        // HTTP and RTSP talk both read talkType, so a list of [0, 1] makes this method and
        // isSupportTalkRtsp both return true.
        if (talkType.isEmpty()) {
            return false
        } else {
            if (talkType.contains(HTTPS_PROTOCOL)) {
                return true
            }
            return false
        }
    }
    /**
     * 是否支持RTSP对讲
     */
    fun isSupportTalkRtsp(): Boolean {
        if (talkType.isEmpty()) {
            return false
        } else {
            if (talkType.contains(RTSP_PROTOCOL)) {
                return true
            }
            return false
        }
    }

    /**
     * Folds with multiplier 31 over the same 21 properties that equals compares, so equal objects
     * get equal hashes; a mode of 3 starts result at 3, and the next step makes it 93 plus the
     * streamProtocol hash.
     */
    override fun hashCode(): Int {
        var result = streamEncryModel
        result = 31 * result + streamProtocol.hashCode()
        result = 31 * result + talkType.hashCode()
        result = 31 * result + devicePlaybackProtocol.hashCode()
        result = 31 * result + wssekey.hashCode()
        result = 31 * result + tls.hashCode()
        result = 31 * result + streamUrl.hashCode()
        result = 31 * result + streamUrlV4.hashCode()
        result = 31 * result + pullStreamModel.hashCode()
        result = 31 * result + maxPlaySpeed.hashCode()
        result = 31 * result + deviceAccount.hashCode()
        result = 31 * result + devicePassword.hashCode()
        result = 31 * result + isAnhengEncry.hashCode()
        result = 31 * result + streamClarity.hashCode()
        result = 31 * result + isSupportShareLink.hashCode()
        result = 31 * result + isNonePass.hashCode()
        result = 31 * result + hardDecodeSupport.hashCode()
        result = 31 * result + isSaving.hashCode()
        result = 31 * result + isLock.hashCode()
        result = 31 * result + videoStreamShowMode
        // A null vas adds 0, while an empty list adds its list hash of 1, so null and empty hash
        // differently, just as equals treats them as unequal.
        result = 31 * result + (vas?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaConfig(streamEncryModel=$streamEncryModel, streamProtocol=$streamProtocol, talkType=$talkType, devicePlaybackProtocol=$devicePlaybackProtocol, wssekey=$wssekey, tls=$tls, streamUrl=$streamUrl, streamUrlV4=$streamUrlV4, pullStreamModel=$pullStreamModel, maxPlaySpeed=$maxPlaySpeed, deviceAccount=$deviceAccount, devicePassword=$devicePassword, isAnhengEncry=$isAnhengEncry, streamClarity=$streamClarity, isSupportShareLink=$isSupportShareLink, isNonePass=$isNonePass, hardDecodeSupport=$hardDecodeSupport, isSaving=$isSaving, isLock=$isLock, videoStreamShowMode=$videoStreamShowMode, vas=$vas)"
    }

    /**
     * Checks properties in declaration order and returns false at the first mismatch; lists
     * compare element by element in order, so [0, 1] and [1, 0] are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaConfig) return false
        if (this.streamEncryModel != other.streamEncryModel) {
            return false
        }
        if (this.streamProtocol != other.streamProtocol) {
            return false
        }
        if (this.talkType != other.talkType) {
            return false
        }
        if (this.devicePlaybackProtocol != other.devicePlaybackProtocol) {
            return false
        }
        if (this.wssekey != other.wssekey) {
            return false
        }
        if (this.tls != other.tls) {
            return false
        }
        if (this.streamUrl != other.streamUrl) {
            return false
        }
        if (this.streamUrlV4 != other.streamUrlV4) {
            return false
        }
        if (this.pullStreamModel != other.pullStreamModel) {
            return false
        }
        if (this.maxPlaySpeed != other.maxPlaySpeed) {
            return false
        }
        if (this.deviceAccount != other.deviceAccount) {
            return false
        }
        if (this.devicePassword != other.devicePassword) {
            return false
        }
        if (this.isAnhengEncry != other.isAnhengEncry) {
            return false
        }
        // Delegates to StreamClarity.equals, which looks only at name, imageSize and
        // streamChannel, so lists that differ only in isDefault, width or height still match.
        if (this.streamClarity != other.streamClarity) {
            return false
        }
        if (this.isSupportShareLink != other.isSupportShareLink) {
            return false
        }
        if (this.isNonePass != other.isNonePass) {
            return false
        }
        if (this.hardDecodeSupport != other.hardDecodeSupport) {
            return false
        }
        if (this.isSaving != other.isSaving) {
            return false
        }
        if (this.isLock != other.isLock) {
            return false
        }
        if (this.videoStreamShowMode != other.videoStreamShowMode) {
            return false
        }
        // Compares each map by its entries; null matches only null.
        if (this.vas != other.vas) {
            return false
        }
        return true
    }
}
