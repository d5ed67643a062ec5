/*
 * Holds a login result: token, session, phone, user name and two account flags.
 */
package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

class UniLoginInfo: DataInfo(){
    var token =""
    var sessionId =""
    var phone:String? = null
    var username =""
    var isCreditTerminal:Boolean =false
    var isNewUser:Boolean = false
}
