/*
 * Subclassing TypeToken keeps the List<CommonRecordInfo.SubRecord> element type for Gson parsing
 * at runtime.
 */
package com.mm.android.lc.biz.record

import com.google.gson.reflect.TypeToken
import com.mm.android.mediabizapi.CommonRecordInfo

class GetRecordDetailsSubRecordListType : TypeToken<List<CommonRecordInfo.SubRecord>>()
