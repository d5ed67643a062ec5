package com.lorreno.lcsdk.Data

import java.io.Serializable

/**
 * 对讲的设置
 * @param screen_name 对讲显示的名称
 * @param talk_type testalk(talk) 默认是talk
 *
 */

data class LCTalkConfig(val screen_name : String, val  talk_type :String = "talk") :
    Serializable {
}
