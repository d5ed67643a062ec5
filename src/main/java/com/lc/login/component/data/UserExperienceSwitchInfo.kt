package com.lc.login.component.data

import com.lc.btl.lf.bean.DataInfo

class UserExperienceSwitchInfo : DataInfo() {

    var enable: String? = null//开启用户体验计划的双向通道上报日志开关 ：0/false：关 1/true：开
    var logReportEnable: String? = null//日志上报开关 ： 0/false：关 1/true：开
    var uploadLogInterval: String? = null//日志收集时间间隔，单位：秒
    var uploadLogNum: String? = null//每次收集日志最大条数
}
