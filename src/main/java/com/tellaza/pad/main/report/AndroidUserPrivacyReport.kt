/*
 * Carries the a_user_privacy event. Chained setters fill in the agreement status, operation time,
 * user ID and privacy version, and report() passes the object itself to EventReporter.trackV3Log.
 */
package com.tellaza.pad.main.report

import android.mobilecommon.jjevent.EventReporter
import java.io.Serializable

class AndroidUserPrivacyReport : Serializable {
    /**
     * 事件ID
     */
    private val event_id = "a_user_privacy"

    /**
     * Stays null until setPrivacyAgreeStatus runs. The operate time and version behave the same
     * way, while the user ID defaults to 0.
     */
    private var privacy_agree_status: Int? = null

    /** 用户操作时间 */
    private var privacy_operate_time: Long? = null

    /** 用户ID */
    private var privacy_user_id: Long = 0

    /** 隐私版本号 */
    private var privacy_version: String? = null

    /** 事件上报 */
    fun report() {
        System.currentTimeMillis()
        System.currentTimeMillis()
        EventReporter.trackV3Log(this)
    }

    fun setPrivacyAgreeStatus(privacyAgreeStatus: Int): AndroidUserPrivacyReport {
        privacy_agree_status = privacyAgreeStatus
        return this
    }

    fun setPrivacyOperateTime(privacyOperateTime: Long): AndroidUserPrivacyReport {
        privacy_operate_time = privacyOperateTime
        return this
    }

    fun setPrivacyUserId(privacyUserId: Long): AndroidUserPrivacyReport {
        privacy_user_id = privacyUserId
        return this
    }

    fun setPrivacyVersion(version: String): AndroidUserPrivacyReport {
        privacy_version = version
        return this
    }

    companion object {
        //用于记录用户隐私是否已经上报
        const val KEY_PRIVACY_STATUS_REPORTED = "key_privacy_status_reported"
    }
}
