package com.tellaza.pad.home

/**
 * Holds the home fragment reference that is handed to the refresh layout.
 */
class FragmentHolder(val fragment: HomeFragment<*>) {

}
