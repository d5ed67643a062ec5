/*
 * Holds a bound device's type and bind identifiers; every field is nullable and starts as null.
 */
package com.tellaza.pad.entity

import com.lc.btl.lf.bean.DataInfo

class BindDeviceInfo : DataInfo() {
     var deviceType:String?=null
     var bindDid:String?=null
     var bindCid:Int?=null
     var bindPid:String?=null
}
