/*
 * A selectable option entry carrying a display description, two drawable ids and a typed key, with
 * a mutable selection flag.
 */
package com.tellaza.pad.playback.bean

import com.lc.btl.lf.bean.DataInfo

class CommonData<T>(
    val description: String,
    val drawableResId: Int,
    val selectResId: Int,
    val key: T
) : DataInfo() {
    companion object {
        const val ALL = ""
    }

    var isSelect: Boolean = false

    /**
     * The copy is made by hand so that the isSelect flag, which sits outside the constructor, is
     * carried over too.
     */
    fun copy(): CommonData<T> {
        val data = CommonData(description, drawableResId, selectResId, key)
        data.isSelect = isSelect
        return data
    }

    fun isAllItem(): Boolean {
        // Compares the key's string form case-insensitively with ALL or with "allAlarm".
        return key.toString().equals(ALL, true) || key.toString().equals("allAlarm", true)
    }

    fun isAllItem(type: String): Boolean {
        return key.toString().equals(type, true)
    }
}
