package com.lc.lib.dispatch

/**
 * The home list's template dispatch: each kind of item (HomeTemplateDispatch.AdapterItemType) is
 * handled by an ItemHandler.
 */
class BasicDispatchAdapter {
    interface ItemHandler
}
