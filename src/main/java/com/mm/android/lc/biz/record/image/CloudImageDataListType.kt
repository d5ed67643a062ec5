/*
 * Gson type token for parsing cloud image JSON into a List<CloudImageData>.
 */
package com.mm.android.lc.biz.record.image

import com.google.gson.reflect.TypeToken
import com.mm.android.lc.http.CloudImageData

class CloudImageDataListType : TypeToken<List<CloudImageData>>()
