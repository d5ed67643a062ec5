/*
 * Serializable shortcut entry; showModel is a free String, unchecked against ShowModel.
 */
package com.lc.lib.entity

import java.io.Serializable

data class ShortCut(
        var icon:String, var title:String, var action:String, var showModel:String
) : Serializable{

    enum class ShowModel{
        more, small, large, both, inner
    }
}
