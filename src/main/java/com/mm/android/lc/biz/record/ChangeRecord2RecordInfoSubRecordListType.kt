/*
 * Keeps List<CommonRecordInfo.SubRecord> for Gson, which runtime generic erasure would otherwise
 * lose.
 */
package com.mm.android.lc.biz.record

import com.google.gson.reflect.TypeToken
import com.mm.android.mediabizapi.CommonRecordInfo

class ChangeRecord2RecordInfoSubRecordListType : TypeToken<List<CommonRecordInfo.SubRecord>>()
