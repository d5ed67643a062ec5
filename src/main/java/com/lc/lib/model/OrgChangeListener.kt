package com.lc.lib.model

/**
 * Told when an organisation's lite device list was replaced (the listeners in OrgCache.orgList).
 */
interface OrgChangeListener {
    fun notifyChanged()
}
