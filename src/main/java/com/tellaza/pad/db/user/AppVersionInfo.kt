/*
 * Holds the result of an app upgrade check: the upgrade status, whether to redirect to the app
 * store, the latest version, the APK download address and the update notes. The three string
 * getters turn null or empty values into "", so reading them never gives null.
 */
package com.tellaza.pad.db.user

import android.text.TextUtils
import com.lc.btl.lf.bean.DataInfo

class AppVersionInfo : DataInfo() {
    /**
     * upgradeStatus is stored as a plain String, not as this enum, and nothing in this class
     * converts between the two.
     */
    enum class UpgradeStatus {
        /**
         * 普通升级
         */
        commonUpgrade,

        /**
         * 强制升级
         */
        forceUpgrade,

        /**
         * 无需升级
         */
        noUpgrade
    }

    /**
     * 是否需要升级
     */
    var upgradeStatus: String? = null

    /**
     * 是否需要跳转应用市场更新
     */
    var isRedirectToStore = false

    /**
     * 最新的版本号,如1.5.0
     */
    var lastVersion: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * 最新版本APK下载地址
     */
    var apkUrl: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * 最新版本更新内容
     */
    var updateInfo: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field
}
