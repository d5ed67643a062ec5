/*
 * Holds a nullable, untyped list behind plain get and set methods; it stays null until set.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

class GeofencePresetInfo : DataInfo(){
    private var mPresetInfoList: List<Any>? = null

    fun getmPresetInfoList(): List<Any>? {
        return mPresetInfoList
    }

    fun setmPresetInfoList(mPresetInfoList: List<Any>?) {
        this.mPresetInfoList = mPresetInfoList
    }
}
