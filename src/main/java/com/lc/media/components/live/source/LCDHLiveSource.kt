/*
 * Adds devP2PSk and devP2PAk strings, empty by default, to the LCRealSource fields.
 */
package com.lc.media.components.live.source

class LCDHLiveSource : LCRealSource() {
    var devP2PSk = ""
    var devP2PAk = ""

}
