/*
 * Answers a device-info request from the device cache. It rejects a missing request or an empty
 * did, reports failure code 1001 with an empty message when the cache has no matching device, and
 * otherwise sends back a field-by-field copy of the cached device as an RNDeviceInfo. Each path
 * ends after one listener call.
 */
package app.sydato

import execute.BaseExecute
import android.app.Activity
import android.text.TextUtils
import app.device.cache.DeviceCache
import com.lc.device.dispatch.param.GetDeviceInfoParam
import com.lc.device.dispatch.param.RNDeviceInfo
import com.lc.lib.dispatch.bean.ActionResult
import dispatch.ActionResultListener

class GetDeviceInfoAction : BaseExecute() {
    override fun execute(activity: Activity, listener: ActionResultListener, param: Any?) {
        // This is a nullable cast, so a null param reaches the check below, while a param of any
        // other type throws a ClassCastException.
        val deviceParam = param as GetDeviceInfoParam?
        if (deviceParam == null || TextUtils.isEmpty(deviceParam.did)) {
            BaseExecute.onEmptyParam(listener)
            return
        }
        // The lookup is keyed by both pid and did, so a right did with the wrong pid still counts
        // as a miss.
        val deviceInfo =
            DeviceCache.instance.getDevice(deviceParam.pid, deviceParam.did)
        if (deviceInfo == null) {
            listener.onResult(ActionResult.failure(1001, ""))
            return
        }

        // Only the fields listed here are copied, so a field added to the cached device is not
        // sent back until it is added to this block.
        val rnDeviceInfo = RNDeviceInfo().apply {
            productId = deviceInfo.productId
            deviceId = deviceInfo.deviceId
            icon = deviceInfo.icon
            name = deviceInfo.name
            catalog = deviceInfo.catalog
            deviceModel = deviceInfo.deviceModel
            originalCatalog = deviceInfo.originalCatalog
            channelNum = deviceInfo.channelNum
            status = deviceInfo.status
            lastOffLineTime = deviceInfo.lastOffLineTime
            helpDoc = deviceInfo.helpDoc
            role = deviceInfo.role
            canBeUpgrade = deviceInfo.canBeUpgrade
            rules = deviceInfo.rules
            refs = deviceInfo.refs
            multiView = deviceInfo.multiView
            expireTime = deviceInfo.expireTime
            propertiesMap = deviceInfo.propertiesMap
            vasRights = deviceInfo.vasRights
            deviceUsername = deviceInfo.deviceUsername
            devicePassword = deviceInfo.devicePassword
            vasRightsList = deviceInfo.vasRightsList
            grayFlag = deviceInfo.grayFlag
            category = deviceInfo.category
            subCategory = deviceInfo.subCategory
            catalogIcon = deviceInfo.catalogIcon
        }

        // Reached only when the param is valid and the cache returned a device.
        listener.onResult(ActionResult.success(rnDeviceInfo))

    }
}
