package com.lc.device.vas

import java.io.Serializable

/**
 * 增值服务 预览信息
 *
 */
data class VasSupportRights(

        //	引导页或权益列表中展示名称
        var rightName: String?,

        //	权益服务类型
        var rightType: String?,

        //	防护服务档次
        var imouProtectGrade: String?,

        //	是否支持选中
        var isCurrentSupport: String?,

        //	权益背景图
        var rightPic: String?,

        //	权益值
        var rightValue: String?

) : Serializable
