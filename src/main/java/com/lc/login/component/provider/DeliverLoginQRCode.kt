/*
 * Passes non-null QR code info to onSuccess; null info calls nothing.
 */
package com.lc.login.component.provider

import com.lc.login.component.data.GetLoginQRCodeInfo
import net.melsatia.ResultCallback

fun deliverLoginQRCode(info: GetLoginQRCodeInfo?, callBack: ResultCallback) {
    info?.run(callBack::onSuccess)
}
