/*
 * Asks the server for the privacy agreement status and stores the first returned entry in the
 * shared result for the deliver step.
 */
package com.lc.login.component.provider

import com.dh.user.protocol.UserAgreementStatusGet
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

internal suspend fun userAgreementStatusFetch(
    result: Ref.ObjectRef<UserAgreementStatusGet.ResponseData.TypeRespList>,
    provider: AccountProvider,
    param: Map<String, Any?>,
) {
    val request: UserAgreementStatusGet = UserAgreementStatusGet()
    request.data.typeList = mutableListOf(
        UserAgreementStatusGet.RequestData.TypeList().apply {
            type = "privacy"
            agreementData = UserAgreementStatusGet.RequestData.TypeList.AgreementData().apply {
                // Both param values must be Strings; a missing or non-String value throws at these
                // casts.
                externalType = param["externalType"] as String
                protocolType = param["protocolType"] as String
            }
        }
    )

    val response: UserAgreementStatusGet.Response =
        CivilClient.getInstance().requestWithTimeOut(request, 60 * 1000) as UserAgreementStatusGet.Response

    // Only the first entry is kept; an empty list throws here.
    result.element = response.data.typeRespList[0]
}
