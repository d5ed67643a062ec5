/*
 * Models one remotely configured web page entry, carrying a type key, its URL and an update time
 * string, as a DataInfo subclass. getUpdateTimeInterValue turns the update time into a Long, so
 * callers can compare it numerically. The companion object gathers two kinds of strings: short
 * type keys such as BLE_DEVICE_HELP, and full fallback addresses such as DEFAULT_BLE_DEVICE_HELP,
 * which the naming pairs with those keys. The only shared state is the handful of companion
 * `var`s, which any code can reassign at runtime. The `const val`s stay fixed and are inlined at
 * compile time.
 */
package com.common.view.common_view.helper

import android.text.TextUtils
import com.lc.btl.lf.bean.DataInfo
import java.util.regex.Pattern

/**
 * 远程配置的url对应的bean
 */
class CommonWebUrlInfo(var type: String, var weburl: String, var updateTime: String) : DataInfo() {

      /**
       * Returns updateTime as a number, or 0 when it is empty or not made only of ASCII digits.
       * For example, "1700000000" gives 1700000000L, while "12a", "-5" and "" all give 0. A digit
       * string too large for a Long, such as 20 nines, passes the pattern, so toLong throws
       * NumberFormatException instead of returning 0.
       */
      fun getUpdateTimeInterValue(): Long {
        // TextUtils.isEmpty is true for both null and a zero-length string, so empty values fall
        // straight through to the 0 return.
        if (!TextUtils.isEmpty(updateTime)) {
            // only plain digit strings are converted
            val isNumeric: Boolean = if (TextUtils.isEmpty(updateTime)) false else Pattern.compile("[0-9]*").matcher(updateTime).matches()
            // The pattern "[0-9]*" is tested with matches(), which requires the whole string to
            // fit. Signs, spaces and decimal points are therefore rejected.
            if (isNumeric) {
                return updateTime.toLong()
            }
        }
        // 0 is the fallback for every input that is not parsed, so a 0 result cannot be told apart
        // from a real update time of 0.
        return 0
    }

    /**
     * Holds mutable defaults (`var`) next to compile-time constants (`const val`). Only the `var`
     * entries can be replaced at runtime, for example after remote configuration is loaded.
     */
    companion object {
        /**
         * Built from LECHENG_H5_ONLINE, which is declared further down. Because that is a `const
         * val`, it is already inlined, so this works regardless of declaration order. The result
         * is the online agreement page with "/PrivacyPolicyTV" appended.
         */
        var DEFAULT_LORRENO_PRIVATE_POLICY_PROTOCOL= LECHENG_H5_ONLINE+"/PrivacyPolicyTV"
        var DEFAULT_LORRENO_PRIVACYS_PROTOCOL= "https://app.vendor.example/webFront/agreement/privacyRelatedPad.html"
        var DEFAULT_LORRENO_REGISTER_PROTOCOL= LECHENG_H5_ONLINE+"/RegistrationAgreementTV"
        const val DEFAULT_LORRENO_PRIVACY_PROTOCOL= "https://app.vendor.example/webFront/agreement/privacyPad.html"


        /**
         * Same path scheme as the entries above, but on the IMOU_H5_ONLINE host. The pair
         * therefore differs only by host.
         */
        var DEFAULT_IMOU_PRIVACY_PROTOCOL=IMOU_H5_ONLINE+"/PrivacyPolicyTV"
        var DEFAULT_IMOU_REGISTER_PROTOCOL= IMOU_H5_ONLINE+"/RegistrationAgreementTV"
        const val DEFAULT_USER_REGISTER_PROTOCOL= "https://app.vendor.example/webFront/agreement/register.html"
        const val DEFAULT_LICENSE_URL_LECHENG = "https://mall.vendor.example/web/activity/171"
        const val DEFAULT_LICENSE_URL_IMOU =
            "https://oss.vendor.example/webFront/baseapp/cloudStorage/open_source_license.html"
        var DEFAULT_ABOUT_BEI_AN_URL= "https://beian.miit.gov.cn"

        const val DEFAULT_AGREEMENT_CENTER = "https://app.vendor.example/webFront/serverCenter/index.html#/agreementCenter"
        const val DEFAULT_ALARM_DETAIL = "www.baidu.com"
        /**
         * From here on, short camel-case strings are type keys, comparable with the `type` field.
         * The DEFAULT_ or DEFAUTL_ prefixed strings are full fallback URLs sharing the same
         * feature name.
         */
        const val BLE_DEVICE_HELP = "bleDeviceHelp"
        const val DEFAULT_BLE_DEVICE_HELP = "https://app.vendor.example/webFront/agreement/help.html?type=bluetooth"
        const val DEFAULT_BLE_DEV_SHARE_STRATEGY = "https://app.vendor.example/webFront/deviceShare/index.html#/bluetooth"
        const val BLE_DEV_SHARE_STRATEGY = "bleDevShareStrategy"
        const val DEFAULT_BLE_DEV_SHARE_FREND_LIST = "https://app.vendor.example/webFront/deviceShare/index.html#/bluetooth/detail?type=beShared"
        const val BLE_DEV_SHARE_FREND_LIST = "bleDeviceShareFriendList"
        const val DEFAULT_APPLY_UNBIND = "https://app.vendor.example/webFront/serverCenter/index.html#/deviceUnbundling/application"
        const val ALARM_DETAIL = "alarmDetail"
        const val AGREEMENT_CENTER = "agreementCenter"
        const val DEFAULT_DISCOUNT = "https://mall.vendor.example/wap/node/coupon"
        /**
         * A key for the discount strategy's update time rather than a URL, naming the value that
         * getUpdateTimeInterValue-style parsing works on.
         */
        const val DISCOUNT_STRATEGY_UPDATE_TIME = "discountStraregyUpdateTime"
        const val DISCOUNT_STRATEGY = "discountStraregy"
        const val DEFAULT_FREE_STORAGE_STRATEGY_DETAIL = "https://app.vendor.example/webFront/cloudStorage/index.html#/freeStrategy"
        const val FREE_STORAGE_STRATEGY_DETAIL = "freeStorageStrategyDetail"
        const val DEFAULT_Network_Card_STRATEGY_DETAIL = "https://app.vendor.example/webFront/domesticBase/serviceDetail?chargeType=networkCardStrategy"
        const val NETWORKCARD_STRATEGY_DETAIL = "networkCardStrategy"
        const val DEFAULT_ENCRYPT_STRATEGY_DETAIL = "https://app.vendor.example/webFront/videoEncrypt/index.html#/videoEncrypt "
        const val ENCRYPT_STRATEGY_DETAIL = "encryptStrategyDetail"
        /**
         * ENCRYPT_STRATEGY_DEFAULT is a bare host name with no scheme, unlike the other defaults.
         * It pairs with the ENCRYPT_STRATEGY_DOMAIN key below.
         */
        const val ENCRYPT_STRATEGY_DEFAULT = "encrypt.vendor-sec.example"
        const val ENCRYPT_STRATEGY_DOMAIN = "encryptStrategyDomain"
        const val DEFAULT_DEVICE_SHARE = "https://app.vendor.example/webFront/domesticBase/selectDevice?chargeType=deviceShareStrategy"
        const val DEFAULT_STORAGE_STRATEGY_DETAIL = "https://app.vendor.example/webFront/domesticBase/selectDevice?chargeType=storageStrategy"
        const val STORAGE_STRATEGY_DETAIL = "storageStrategyDetail"
        const val STORAGE_STRATEGY_BUY = "storageStrategyBuy"
        const val DEFAUTL_STORAGE_STRATEGY_BUY = "https://app.vendor.example/lcview#/findIndex"
        const val SHOP = "shop"
        const val MINE_SHOP = "myShop"
        const val MINE_CALL_CENTER = "callCenter"
        const val MINE_HUMAN_RECORD = "humanAlarmStrategy"
        const val MINE_STRANGER_RECORD = "strangerAlarmStrategyUser"
        const val MINE_TIME_ALBUM = "timeAlbumUser"
        const val DEFAUTL_HUMAN_RECORD_SERVICE = "https://app.vendor.example/webFront/humanAlarm/index.html#/myHumanAlarm"
        const val DEFAUTL_USER_MY_FRIEND_DETAIL = "https://app.vendor.example/webFront/myFriends/index.html#/"
        const val MY_FRIEND_DETAIL = "friendList"
        const val DEFAUTL_USER_NEW_FRIEND_LIST = "https://app.vendor.example/webFront/myFriends/index.html#/newFriends"
        const val NEW_FRIEND_LIST = "newFriendList"
        const val DEFAUTL_DEVICE_SHARE_DETAIL = "https://app.vendor.example/webFront/deviceShare/index.html#/shareFromOthers"
        const val DEVICE_SHARE_DETAIL = "deviceShareFriendList"
        const val DEVICE_FEEDBACK = "deviceSuggest"
        const val DEFAULT_DEVICE_FEEDBACK = "https://app.vendor.example/webFront/serverCenter/index.html#/deviceSuggest?"
        const val UNBIND_DEVICE = "unbindDetail"
        const val DEFAULT_UNBIND_DEVICE = "https://app.vendor.example/webFront/serverCenter/index.html#/deviceUnbundling/statusDetail"
        const val DEVICE_TRANSFER = "deviceTransferFriendList"
        const val DEFAUTL_DEVICE_TRANSFER = "https://app.vendor.example/webFront/transferDevice/index.html#/"
        const val DEVICE_SHARE_STRATEGY_BUY = "devShareStrategy"
        const val MINE_DEVICE_SHARE_STRATEGY = "devShareStrategyUser"
        const val PHONE_ALARM = "phonealarm"
        const val DEFAUTL_PHONE_ALARM = "https://app.vendor.example/webFront/domesticBase/index?chargeType=phoneAlarmStrategy"
        const val USER_REGISTER_PROTOCOL = "userRegisterProtocol"
        const val UNBIND_APPLY = "deviceUnbundingApplication"
        const val DEFAULT_UNBIND_APPLY = "https://app.vendor.example/webFront/unbindDevice/index.html#/"
        const val LCNEWS = "lcnews"
        const val PRIVACY_PROTOCOL = "privacyPolicy"
        /**
         * Keys ending in "4updateTime" name the update time entry of the key before them, for
         * example privacyPolicy and privacyPolicy4updateTime.
         */
        const val KEY_OF_PRIVACY_PROTOCOL_UPDATE_TIME = "privacyPolicy4updateTime"
        const val WEATHER_AREA_FILE = "weatherAreaFile"
        const val KEY_OF_WEATHER_AREA_FILE_UPDATE_TIME = "weatherAreaFile4updateTime"
        const val SERVER_PROTOCOL = "serverProtocol"
        const val POINTS_SYSTEM = "pointsSystem"
        const val LCDEVICESHARE = "lcdeviceshare"
        const val LCCLOUDSTORAGE = "lccloudstorage"
        const val USER_EXPORT = "accountDevExport"
        const val DEFAULT_STRANGER_MINE = "https://app.vendor.example/webFront/strangerAlarm/index.html#/myAlarm"
        const val DEVICE_FREE_GIFT = "freeStrategyReceive"
        const val NOTIFY_CONFIG = "msgNotifyConfig"
        const val DEFAULT_NOTIFY_CONFIG = "https://app.vendor.example/webFront/agreement/notifyAgreement.html"
        /**
         * Test and online hosts for the agreement pages, split into IMOU and LECHENG variants.
         * Only the ONLINE pair is used by the composed protocol defaults above.
         */
        const val IMOU_H5_TEST = "https://static-test-sz.vendor.example/h5-agreement/index.html"
        const val LECHENG_H5_TEST = "https://static-test-hz.vendor.example/h5-agreement/index.html"
        const val IMOU_H5_ONLINE = "https://static.vendor-global.example/h5-agreement/index.html"
        const val LECHENG_H5_ONLINE = "https://static.vendor.example/h5-agreement/index.html"
        const val TIME_PHOTO = "timeAlbum"
        const val MINE_LCNAS ="lcnas"
        const val USER_STORAGE_STRATEGY ="userStorageStrategy"
        const val DEFAUTL_USER_STORAGE_STRATEGY ="https://app.vendor.example/webFront/cloudStorage/index.html#/mycloud"
        const val CLOUD_SPACE_DETAIL="cloudSpaceDetail"
        const val USER_CANCELLATION="userCancellation"
        const val SYNCH_GROUP="synchGroup"
        const val DEFAULT_SYNCH_GROUP="https://app.vendor.example/webFront/agreement/help.html?type=synchronization"
        const val DEFAUTL_DISCOVER_HOME ="https://app.vendor.example/webFront/Discover/index.html#/discover"
        const val DISCOVER_HOME ="sightPage"
        const val LIVE_CLOUD_DETAIL="squareVideo"
        const val SCAN_SHARE_QR_CODE = "scanShareQRCode"
        const val MIRROR_CAST_HELP = "oneKeyProjection"
        const val DEFAULT_MIRROR_CAST = "https://app.vendor.example/webFront/agreement/help.html?type=oneKeyProjection"

        /**
         * Follows the same key and fallback pairing as the other help entries, using a help.html
         * page with a type query parameter.
         */
        const val DEVICE_OFFLINE_TIPS= "deviceOfflineTips"
        const val DEFAULT_DEVICE_OFFLINE_TIPS ="https://app.vendor.example/webFront/agreement/help.html?type=deviceOffline"

    }
}
