/*
 * Creates an LCSDK_Cloud instance when constructed, attaches this class's listener to it and
 * routes image results by request id. When image JSON arrives, the request stored under that id
 * goes to a CloudImageParseTask. The task is submitted under the request's tag and later reads
 * callbacks using the same id. This class never writes to either map, so entries must already be
 * there when data arrives.
 */
package com.mm.android.lc.biz.record.image

import android.text.TextUtils
import callback.CloudImageCallback
import com.lorreno.common.cloud.CloudImageListener
import com.lorreno.lcsdk.LCSDK_Cloud
import com.mm.android.lc.http.request.CloudImageRequest
import app.core.TaskSubmitter
import app.factory.ObjectFactory
import device.password.DevicePasswordManager

class CloudImageManager {
    /**
     * Read by CloudImageParseTask after parsing to deliver results for a request id.
     */
    val callbacks = HashMap<Int, CloudImageCallback>()
    /**
     * Needed so parsed images can recover each subTypeList from the original request's record.
     */
    val requests = HashMap<Int, CloudImageRequest>()

    private val myLCSDK_CloudListener = object : CloudImageListener {
        override fun onCloudImageReceiveData(requestid: Int, jsonData: String?) {
            // Null data ends handling without parsing or notifying anyone.
            if (jsonData == null) {
                callbacks[requestid]
                return
            }

            // With no stored request the data is dropped. The request supplies both the subrecord
            // types to merge and the submission tag.
            val request = requests[requestid]
            if (request != null) {
                val task = CloudImageParseTask(jsonData, request, this@CloudImageManager, requestid)
                // The task is passed as both the work and its callback. The tag combines the
                // service name with the hash of the request's JSON.
                TaskSubmitter.submitTask(request.getTag("getCloudImageUrl"), "dg", task, task)
            }
        }

        override fun onCloudImageState(requestid: Int, pid: String?, state: Int) {
            callbacks[requestid]
        }

        override fun onDevPassword(requestid: Int, did: String?, devPwdcipher: String?) {
            callbacks[requestid]
            // no user id is held here, so this branch is never taken
            if (!TextUtils.isEmpty(null)) {
                if (did.isNullOrEmpty()) {
                    if (DevicePasswordManager.instance == null) {
                        synchronized(DevicePasswordManager::class.java) {
                            if (DevicePasswordManager.instance == null) {
                                DevicePasswordManager.instance = DevicePasswordManager()
                            }
                        }
                    }
                    val pwdManager = DevicePasswordManager.instance!!
                    pwdManager.setDevicePassword("", did ?: "")
                }
            }
        }

        override fun onDevPasswordStart(requestid: Int) {
            callbacks[requestid]
        }
    }

    init {
        lazy(ObjectFactory(8))

        val cloud = LCSDK_Cloud()
        cloud.setTimeOut(60)
        // Results reach this manager only through the listener attached here during construction.
        cloud.setListener(myLCSDK_CloudListener)
    }
}
