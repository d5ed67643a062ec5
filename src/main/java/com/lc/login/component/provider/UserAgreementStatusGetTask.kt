package com.lc.login.component.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.dh.user.protocol.UserAgreementStatusGet
import net.melsatia.ResultCallback

/**
 * Loads the user agreement status on the IO dispatcher and hands the result,
 * or the failure, to the callback on the main thread.
 */
class UserAgreementStatusGetTask(private val provider: AccountProvider, private val param: Map<String, Any>?, private val callBack: ResultCallback) {

    suspend fun execute() {
        val resultObj = Ref.ObjectRef<UserAgreementStatusGet.ResponseData.TypeRespList>()
        try {
            withContext(Dispatchers.IO) {
                userAgreementStatusFetch(resultObj, provider, param!!)
            }
            withContext(Dispatchers.Main) {
                userAgreementStatusDeliver(resultObj, callBack)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                userAgreementStatusError(callBack, e)
            }
        }
    }
}
