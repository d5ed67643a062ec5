/*
 * Asks the server to replace an account's email or phone with a new one, sending the old and new
 * values with their validation codes, and sets the shared result to true once a response arrives.
 * A missing response throws error code 9, leaving the result unset.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.user.account.ExchangeEmailOrPhone
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

internal suspend fun AccountProvider.exchangeEmailOrPhoneRequest(oldAccountType: String, oldAccount: String, oldValidCode: String, newAccountType: String, newAccount: String, newValidCode: String, result: Ref.ObjectRef<Boolean?>) {
    val oldAccountInfo: UniAccountUniversalInfo = UniAccountUniversalInfo();
    oldAccountInfo.accountType = UniAccountUniversalInfo.AccountType.fromString(oldAccountType);
    oldAccountInfo.account = oldAccount;
    oldAccountInfo.valideCode = oldValidCode;
    val newAccountInfo: UniAccountUniversalInfo = UniAccountUniversalInfo();
    newAccountInfo.accountType = UniAccountUniversalInfo.AccountType.fromString(newAccountType);
    newAccountInfo.account = newAccount;
    newAccountInfo.valideCode = newValidCode;
    val helper = this.helper;
    val request: ExchangeEmailOrPhone = ExchangeEmailOrPhone();
    // The !! throws NullPointerException if fromString gave null for oldAccountType; the same
    // holds for newAccountType below.
    request.data.oldType = oldAccountInfo.accountType!!.type;
    request.data.oldAccount = oldAccountInfo.account;
    // The old account's validation code is sent as the access token
    request.data.accessToken = oldAccountInfo.valideCode;
    request.data.newType = newAccountInfo.accountType!!.type;
    request.data.newAccount = newAccountInfo.account;
    request.data.newValidCode = newAccountInfo.valideCode;
    // Only whether a response exists is checked; its contents are never read.
    if ((CivilClient.getInstance().request(request, 60000) as ExchangeEmailOrPhone.Response?) == null) {
        throw BusinessException(9)
    }
    result.element = true;
}
