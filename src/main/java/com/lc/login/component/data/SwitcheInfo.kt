/*
 * Holds one switch entry as strings: its name, its enable value and its show flag. UserSwitch
 * lists the known names.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

/*****
 *
 *   开关控制
 *   1 开 0 关
 *
 *
 *******/

class SwitcheInfo : DataInfo() {

    enum class UserSwitch {
        AdvertisementSwitch, QuickVideoReview
    }

    var userSwitch: String? = null
    var enable: String? = null
    var isShowSwitch: String? = null


}
