/*
 * Turns cloud image JSON into SubRecord objects and hands them to the manager's callback for the
 * same request id. onBackground parses the list, copying id, url, size and localtime. It restores
 * each subTypeList from the request's record by matching subId to id. onSuccess then delivers the
 * result.
 */
package com.mm.android.lc.biz.record.image

import com.google.gson.Gson
import com.lc.btl.lf.http.LfResult
import com.lc.btl.lf.thread.InterceptableHttpCallback
import com.lc.stl.http.ResultResponse
import com.mm.android.lc.http.CloudImageData
import com.mm.android.lc.http.request.CloudImageRequest
import com.mm.android.mediabizapi.CommonRecordInfo

class CloudImageParseTask(private val json: String, private val request: CloudImageRequest, private val manager: CloudImageManager, private val requestId: Int) : InterceptableHttpCallback<List<CommonRecordInfo.SubRecord>>() {

    override fun onBackground(): ResultResponse<List<CommonRecordInfo.SubRecord>> {

        val list = Gson().fromJson<List<CloudImageData>>(json, CloudImageDataListType().type)

        // Keyed by subId. An image id with no matching subrecord gets a null subTypeList, and a
        // repeated subId keeps its last list.
        val subTypeLists = HashMap<String, List<String>>()
        request.record?.subRecords?.forEach {
            subTypeLists[it.subId] = it.subTypeList
        }

        return LfResult.successWithData(list!!.map {
            CommonRecordInfo.SubRecord().apply {
                subId = it.id
                subUrl = it.url
                subSize = it.size
                localtime = it.localtime
                subTypeList = subTypeLists[it.id]
            }
        })
    }

    override fun onSuccess(result: ResultResponse<List<CommonRecordInfo.SubRecord>>) {
        super.onSuccess(result)

        // Without a registered callback the result is dropped. A null data list is delivered as an
        // empty list.
        val callback = manager.callbacks[requestId] ?: return

        val data = result.data()
        callback.onCloudImages(requestId, data ?: ArrayList<CommonRecordInfo.SubRecord>())
    }
}
