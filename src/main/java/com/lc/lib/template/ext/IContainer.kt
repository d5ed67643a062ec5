package com.lc.lib.template.ext

/**
 * A home list item that belongs to one device: its product and device ids.
 */
interface IContainer {
    var productId: String?
    var deviceId: String?
}
