/*
 * Implements MineProviderApi for the route "/mine/provider/MineProvider", covering account
 * teardown, server queries and photo preview navigation. Each network method starts a coroutine on
 * GlobalScope and sends one CivilClient request with a timeout inside an IO block. It casts and
 * maps the response there, then reports the value through onSuccess, or any exception through
 * onError2, on the Main dispatcher. exitToLogin chains the local steps in a set order: clear
 * stored data, finish the activity stack, open the login route, save a country code, then send the
 * logout request.
 */
package com.tellaza.pad.mine.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import api.MineProviderApi
import app.core.MmkvCache
import net.melsatia.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.common.view.common_view.helper.CommonWebUrlInfo
import com.dh.user.data.UniUserInfo
import com.dh.user.protocol.AppUpgradeInfoGet
import com.dh.user.protocol.UserAgreementStatusSet
import com.google.gson.reflect.TypeToken
import com.telberen.client.api.common.service.GetH5Pages
import com.telberen.client.api.common.service.QueryClientUpgradeInfo
import com.telberen.client.api.user.account.Logout
import com.telberen.client.api.user.account.ThirdAccountCancellation
import com.tellaza.pad.db.user.AppVersionInfo
import com.tellaza.pad.mine.fragment.MineFragment
import com.lc.stl.exception.BusinessException
import timer.PhoneCountryUtils
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.AppServices
import app.callback.MultiCallback
import login.LoginProvider
import app.util.AppUtils
import app.util.GsonUtils
import app.util.LocalFileManager
import app.util.Logger

@Route(path = "/mine/provider/MineProvider")
class MineProvider : MineProviderApi {


    /**
     * Built on first access. The network methods read it only inside their IO blocks, so
     * construction happens off the main thread.
     */
    private val service by lazy { MineService() }

    override fun init(context: Context) {

    }

    /**
     * Drops media channels and account data through AppServices. exitToLogin reaches this through
     * requireMineProvider() rather than calling it directly.
     */
    override fun clear() {
        AppServices.requireMediaPlayActivity().clearChannels()
        AppServices.requireAccountProvider().clearUserData()
    }

    /**
     * Reports true once the Logout response has been received and cast. A timeout, a request
     * failure or a failed cast is caught and goes to onError2 instead.
     */
    override fun logout(callBack: ResultCallback) {
        val loginCode = ""
        GlobalScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val request = Logout()
                    request.data.clientPushId = loginCode
                    // The response value is not used. If the returned object is null or of another
                    // type, the cast throws and the call ends in onError2.
                    CivilClient.getInstance().requestWithTimeOut(request, 10000) as Logout.Response
                    true
                }
                // Callbacks run on Main, so callers may touch views from onSuccess and onError2.
                withContext(Dispatchers.Main) { callBack.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    override fun exitToLogin(context: Context) {
        AppServices.requireMineProvider().clear()
        // The list is walked from its last index to index 0, finishing each activity with its
        // transition animation turned off.
        val accts: List<Activity> = ActivityUtils.getActivityList()
        for (i in accts.indices.reversed()) {
            val activity: Activity = accts[i]
            activity.finish()
            // 关闭acitivity动画
            activity.overridePendingTransition(0, 0)
        }
        AppUtils.postEvent(-1, null)
        // login() is called only when the navigation result implements LoginProvider; otherwise
        // nothing further happens here.
        var loginRoute = ARouter.getInstance().build("/login/activity/LoginActivity").navigation()
        (loginRoute as? LoginProvider)?.login()
        // 记录与手机区号对应的国家码
        (AppServices.requireAccountProvider().getUserInfo() as? UniUserInfo)?.let { userInfo ->
            if (userInfo.areaCode != null && userInfo.country != null) {
                // The stored country code is found by position. If areaCode sits at index 3 of
                // phoneCodes, entry 3 of getSupportPhoneCountryListIso() is written under
                // "USER_ACCOUNT_COUNTRYCODE" in the "dh_data" cache. An area code that is not in
                // the list writes nothing.
                val phoneAreaCodes = PhoneCountryUtils.phoneCodes
                if (phoneAreaCodes.contains(userInfo.areaCode)) {
                    MmkvCache.getInstance(
                        "dh_data"
                    ).putString(
                        "USER_ACCOUNT_COUNTRYCODE",
                        PhoneCountryUtils.getSupportPhoneCountryListIso()[phoneAreaCodes.indexOf(userInfo.areaCode)] as String
                    )
                }
            }
        }

        // Logout is sent last and nothing waits for it. LogoutCallback ignores success and only
        // logs failures, so a failed logout still leaves the user on the login screen.
        AppServices.requireMineProvider().logout(LogoutCallback())
    }

    /**
     * A response with null data becomes BusinessException(9). Otherwise Gson converts the data
     * into an AppVersionInfo, which onSuccess receives.
     */
    override fun getAppVersionInfo(callBack: ResultCallback) {
        GlobalScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val response = CivilClient.getInstance().requestWithTimeOut(QueryClientUpgradeInfo(), 10000)
                    val data = (response as QueryClientUpgradeInfo.Response).data ?: throw BusinessException(9)
                    GsonUtils.convert<AppVersionInfo>(
                        data,
                        object : TypeToken<AppVersionInfo>() {}.type
                    )
                }
                withContext(Dispatchers.Main) { callBack.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    /**
     * Uses channelType "general" and the longer timeout argument of 60000. Only the displayType
     * field reaches the MultiCallback.
     */
    override fun getTvVersionInfo(callBack: MultiCallback) {
        GlobalScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val request = AppUpgradeInfoGet()
                    request.data.channelType = "general"
                    val response = CivilClient.getInstance().requestWithTimeOut(request, 60000)
                    (response as AppUpgradeInfoGet.Response).data.displayType
                }
                withContext(Dispatchers.Main) { callBack.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    /**
     * A null response or null data becomes BusinessException(9). Each page is copied into a
     * CommonWebUrlInfo in its original order, so an empty pages list still succeeds with an empty
     * list.
     */
    override fun getH5PagesLink(callBack: ResultCallback) {
        GlobalScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val response = CivilClient.getInstance()
                        .requestWithTimeOut(GetH5Pages(), 10000) as GetH5Pages.Response?
                    val remotePageUrl = response?.data
                        ?: throw BusinessException(9)
                    val commonModuleUrls = arrayListOf<CommonWebUrlInfo>()
                    remotePageUrl.pages.forEach {
                        commonModuleUrls.add(CommonWebUrlInfo(it.type, it.url, it.updateTime))
                    }
                    commonModuleUrls
                }
                withContext(Dispatchers.Main) { callBack.onSuccess((result)) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }


    // 用户协议状态
    override fun userAgreementStatusSet(param: HashMap<String, Any>, callBack: ResultCallback) {
        // The param map must hold String values under "externalType", "protocolType" and
        // "operatePosition". A missing key or a value of another type makes its cast throw inside
        // the try, so the caller gets onError2.
        GlobalScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val request = UserAgreementStatusSet()
                    val typeList = UserAgreementStatusSet.RequestData.TypeList()
                    val agreementData = UserAgreementStatusSet.RequestData.TypeList.AgreementData()
                    agreementData.externalType = param["externalType"] as String
                    agreementData.protocolType = param["protocolType"] as String
                    agreementData.operatePosition = param["operatePosition"] as String
                    // The request carries one TypeList entry of type "privacy". If the response
                    // data is null, the call fails with BusinessException(9).
                    typeList.type = "privacy"
                    typeList.agreementData = agreementData
                    request.data.typeList = arrayListOf(typeList)
                    val response = CivilClient.getInstance()
                        .requestWithTimeOut(request, 10000) as UserAgreementStatusSet.Response
                    response.data ?: throw BusinessException(9)
                    true
                }
                withContext(Dispatchers.Main) { callBack.onSuccess(result) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    /**
     * Used only for the logout that exitToLogin sends. Errors are printed and traced, and success
     * is ignored.
     */
    class LogoutCallback : ResultCallback {
        override fun onSuccess(response: Any) {
        }

        override fun onError2(e: Exception) {
            e.printStackTrace()
            Logger.trace("logout error :$e")
        }
    }

    override fun onClickEvent(event: MineFragment.MineClickEvent) {

    }

    /**
     * Passes the cancellation response data through unchanged. A null response or null data
     * becomes BusinessException(9).
     */
    override fun thirdPartLoginCancel(callBack: MultiCallback) {
        GlobalScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    service // 首次使用时创建服务
                    val response = CivilClient.getInstance()
                        .requestWithTimeOut(ThirdAccountCancellation(), 10000) as ThirdAccountCancellation.Response?
                    val result = response?.data ?: throw BusinessException(9)
                    result
                }
                withContext(Dispatchers.Main) { callBack.onSuccess(data) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    override fun goPhotoReview(filePath: String?) {
        LogUtils.d("goPhotoReview filepath $filePath")
        // A null or empty path returns without navigating. Otherwise the viewer receives every
        // path in photoPaths and opens at the position of filePath, or at index 0 if it is absent.
        if (TextUtils.isEmpty(filePath)) return

        val bundle = Bundle();
        bundle.putString("PAGE_FROM", "MINE_MYFILE_PHOTO_REVIEW");
        // If pictures is null, "paths" is stored as null and the index falls back to 0.
        val pathlist = LocalFileManager.getInstance().pictures
        bundle.putStringArrayList("paths", pathlist);
        bundle.putInt("index", (pathlist?.indexOf(filePath) ?: 0).coerceAtLeast(0));

        // MineActivity reads the route source from "PAGE_FROM", the photo list from "paths" and
        // the start position from "index" in this bundle.
        ARouter.getInstance()
            .build("/DHDeviceModule/activity/MineActivity")
            .with(bundle)
            .navigation();
    }

}
