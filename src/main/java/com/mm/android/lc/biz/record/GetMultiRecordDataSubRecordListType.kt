/*
 * Gson type token so a JSON array parses into a List<CommonRecordInfo.SubRecord>.
 */
package com.mm.android.lc.biz.record

import com.google.gson.reflect.TypeToken
import com.mm.android.mediabizapi.CommonRecordInfo

class GetMultiRecordDataSubRecordListType : TypeToken<List<CommonRecordInfo.SubRecord>>()
