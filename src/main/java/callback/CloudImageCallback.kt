package callback

import com.mm.android.mediabizapi.CommonRecordInfo

/** Receives the cloud images (sub-records) parsed for one cloud image request. */
fun interface CloudImageCallback {
    fun onCloudImages(requestId: Int, records: List<CommonRecordInfo.SubRecord>)
}
