package com.lc.lib.protocol.param

import java.io.Serializable

/**
 * Parameters of the home status popup action: the states to show (a JSON array of
 * StatusPopWindow.StateInfo), the time of the report, and the link's title and action.
 */
class HomeStateParam : Serializable {
    var stateInfo: String? = null
    var reportTime: String? = null
    var jumpTitle: String? = null
    var jumpAction: String? = null
}
