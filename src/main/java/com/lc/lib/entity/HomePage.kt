package com.lc.lib.entity

import java.io.Serializable

/**
 * 描述： 首页数据
 */
data class HomePage(
    var property: String,
    var propertyValue: String,
    var propertyArea: String,
    var propertyIcon: String,
    var propertyContent: String
) : Serializable
