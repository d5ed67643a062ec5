/*
 * Holds one device binding: a device id, a channel number, a product id and a type (-1 by
 * default).
 */
package app.device2

data class BindDeviceInfo2(var bindDid: String = "",
                          var bindCid : Int = 0,
                          var bindPid : String = "",
                          var bindType : Int = -1) {
    /**
     * This constructor takes the same four values in another order and passes them on to the
     * primary constructor.
     */
    constructor(bindCid: Int, bindDid: String, bindType: Int, bindPid: String) : this(bindDid,
        bindCid,
        bindPid,
        bindType
    )

    override fun toString(): String =
        "LCBindDeviceInfo(bindDid=$bindDid, bindCid=$bindCid, bindPid=$bindPid, bindType=$bindType)"
}
