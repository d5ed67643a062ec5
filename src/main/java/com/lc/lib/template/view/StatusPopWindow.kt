/*
 * Bottom status popup that only holds state. The caller assigns its lateinit views, activity and
 * data fields after construction, then reads them back to render, and reading any lateinit member
 * before it is assigned throws.
 */
package com.lc.lib.template.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.popup.PopupBase
import java.io.Serializable

class StatusPopWindow: PopupBase {

    constructor(contentView: View, width:Int, height:Int):super(contentView, width, height)

    constructor() :super(null, 0, 0) {
        throw NullPointerException()
    }

    lateinit var mJumpWifiCheck:TextView
    lateinit var mCheckTime:TextView
    lateinit var mStatusContentContainer:LinearLayout
    lateinit var mStatusContentContainer2:LinearLayout
    var stateInfos:List<StateInfo> = ArrayList()
    var reportTime:String? = null
    lateinit var mActivity:Activity
    var jumpTitle:String? = null
    var jumpAction:String? = null

    /**
     * One status row. All three fields are non-null Kotlin types and the class is Serializable.
     */
    data class StateInfo(
        var title:String,
        var subTitle:String,
        var image:String
    ):Serializable

    companion object {
        /**
         * Resolves to "LC_ui_DeviceHomeModule_StatusPopWindow".
         */
        val TAG: String = "LC_ui_" + "DeviceHomeModule" + "_" + StatusPopWindow::class.java.simpleName
    }
}
