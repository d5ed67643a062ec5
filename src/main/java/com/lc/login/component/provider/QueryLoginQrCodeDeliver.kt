/*
 * Hands the fetched QR code data to the callback; a null holder produces no callback at all.
 */
package com.lc.login.component.provider

import com.telberen.client.api.user.account.QueryLoginQRCode
import net.melsatia.ResultCallback
import kotlin.jvm.internal.Ref

/** 交付。 */
internal suspend fun AccountProvider.queryLoginQrCodeDeliver(result: Ref.ObjectRef<QueryLoginQRCode.ResponseData?>, callBack: ResultCallback) {
    result.element?.let { callBack.onSuccess(it) }
}
