package com.tellaza.pad.ui

/**
 * The TV play screen's side-panel entries: 0 the resolution list, 1 the PTZ controls (the
 * DefinitionDialog's PTZ list shows one row for each, in this order).
 */
object TvModulePresenter {
    @JvmField
    val ptzModes: ArrayList<Number> = arrayListOf(0, 1)
}
