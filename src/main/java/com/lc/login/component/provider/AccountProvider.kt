package com.lc.login.component.provider

import net.melsatia.ResultCallback
import http.civil.CivilClient
import com.dh.user.data.UniUserInfo
import com.telberen.client.api.user.account.ModifyPassword
import com.telberen.client.api.user.info.ModifyUserCountry
import com.lc.stl.exception.BusinessException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each call launches on scope, does its network work on Dispatchers.IO, then reports through the
 * callback on Dispatchers.Main.
 */
class AccountProvider {

    fun loginAsync(
        username: String,
        password: String,
        longitude: Double,
        latitude: Double,
        userToken: Boolean,
        newUser: Boolean,
        callBack: ResultCallback<UniUserInfo>?
    ) {
        scope.launch {
            // The holder is passed to loginInBackground so the IO step can hand a value to the
            // Main step.
            val info = Ref.ObjectRef<UniUserInfo?>()
            try {
                withContext(Dispatchers.IO) {
                    loginInBackground(
                        info,
                        username,
                        password,
                        longitude,
                        latitude,
                        userToken,
                        newUser
                    )
                }
                withContext(Dispatchers.Main) {
                    deliverLoginResult(info, callBack)
                }
            } catch (e: BusinessException) {
                // Only BusinessException reaches the callback; any other exception leaves this
                // coroutine unhandled.
                withContext(Dispatchers.Main) {
                    deliverLoginError(callBack, e)
                }
            }
        }
    }

    fun modifyCountry(code: String, callBack: ResultCallback<UniUserInfo>?) {
        scope.launch {
            val result = Ref.ObjectRef<UniUserInfo>()
            try {
                withContext(Dispatchers.IO) {
                    val userManager: ISignInCore? = userManager
                    // With no userManager the request is skipped and no error is raised.
                    if (userManager != null) {
                        val request = ModifyUserCountry()
                        request.data.country = code
                        val response: ModifyUserCountry.Response? = CivilClient.getInstance()
                            .requestWithCodeFilter<ModifyUserCountry>(request, 60000)
                        // A null response is turned into BusinessException(9), which the catch
                        // below sends to onError on Main.
                        if (response == null) {
                            throw BusinessException(9)
                        }
                        userManager.userInfo!!
                    }
                }
                withContext(Dispatchers.Main) {
                    val info: UniUserInfo? = result.element
                    if (info != null) {
                        callBack?.onSuccess(info)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack?.onError(e) }
            }
        }
    }

    fun modifyPassword(oldPsw: String, newPsw: String, callBack: ResultCallback<Boolean>) {
        scope.launch {
            val info = Ref.ObjectRef<Boolean>()
            try {
                withContext(Dispatchers.IO) {
                    val helper = helper
                    val request = ModifyPassword()
                    request.data.oldPassword = oldPsw
                    request.data.newPassword = newPsw
                    val response: ModifyPassword.Response? = CivilClient.getInstance().requestWithCodeFilter(
                        request, 60000
                    )
                    if (response == null) {
                        throw BusinessException(9)
                    } else {
                        // Set only after a non-null response, so onSuccess never receives false;
                        // failures go to onError.
                        info.element = true
                    }
                }
                withContext(Dispatchers.Main) {
                    val result: Boolean? = info.element
                    if (result != null) {
                        callBack.onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                // Any Exception, including the BusinessException thrown above, is delivered on
                // Main.
                withContext(Dispatchers.Main) { callBack.onError(e) }
            }
        }
    }
}
