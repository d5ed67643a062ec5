/*
 * Holds one cloud image entry's id, url, size and local time as a DataInfo.
 */
package com.mm.android.lc.http

import com.lc.btl.lf.bean.DataInfo

class CloudImageData(
    val id: String,
    val url: String ,
    val size: Int,
    val localtime: String
) :DataInfo()
