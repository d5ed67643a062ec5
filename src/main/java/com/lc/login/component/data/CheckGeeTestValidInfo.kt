package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

/**
 * The server's verdict on a slider captcha, read from the reply's data.
 */
class CheckGeeTestValidInfo : DataInfo()
