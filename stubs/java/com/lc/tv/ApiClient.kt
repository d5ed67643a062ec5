/*
 * Stand-in for the analytics client whose real-user monitoring ("RUM") the splash screen turns on
 * when the user accepts the privacy declaration. The analytics service can't be had here; this
 * keeps whether it was turned on.
 */
package com.lc.tv

object ApiClient {
    @JvmStatic
    var rumEnabled = false
        private set

    @JvmStatic
    fun enableRUM() {
        rumEnabled = true
    }
}
