/*
 * Routes many unrelated callbacks through one object: the integer kind chosen at construction
 * picks the branch each interface method runs, and target holds whatever that branch acts on. That
 * may be a dialog or fragment for request results, a set of LoadingLayout for the refresh label
 * setters, a route set, a String log tag, or an MqttClient for connection loss. Every branch casts
 * target without a check, so kind and target type must match or the cast throws. Some branches
 * start more work: onEvent sends a user-info request with kind 22, kind 19 success opens the
 * account page with a MultiCallback, and kind 4 success starts a QR login query.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.AppContext
import app.core.MmkvCache
import com.common.view.common_view.helper.CommonWebUrlInfo
import com.common.view.view.common_view.widget.jsbridge.BridgeWebView
import com.common.view.view.common_view.widget.jsbridge.NoticeNativeInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.tellaza.pad.db.user.AppVersionInfo
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.mine.R as MineR
import com.tellaza.pad.mine.fragment.AboutFragment
import com.tellaza.pad.mine.fragment.AccountSecurityFragment
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import com.tellaza.pad.mine.fragment.MineFragment
import com.tellaza.pad.mine.fragment.SetPwdFragment
import com.tellaza.pad.mine.fragment.UserInfoFragment
import com.tellaza.pad.playback.ui.TimeChooseYearMonthDayDialog
import com.tellaza.pad.playback.ui.TimeChooseYearMonthDialog
import com.lc.lib.dispatch.callback.Callback
import com.lc.login.component.R
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.lc.login.component.data.UniImageValidCodeInfo
import com.lc.login.component.fragment.AccountLoginFragment
import com.lc.login.component.fragment.QrCodeLoginCallback
import com.lc.login.component.fragment.QrCodeLoginFragment
import com.lc.login.component.provider.UserAccountHelper
import com.lc.stl.exception.BusinessException
import com.lc.tv.SplashActivity
import com.lorreno.pulltorefreshlistview.internal.LoadingLayout
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import app.drawable.RoundedBitmapDrawable
import errors.ErrorMessages
import event.AccountEvent
import kotlinx.serialization.AppServices
import app.lifecycle3.TrackerState
import app.mqtt.MqttClient
import mqtt.log.MqttLogTags
import net.melsatia.ResultCallback
import com.lc.stl.util.NetworkUtil
import playback.PlaybackObserver
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import org.eclipse.paho.client.mqttv3.MqttException
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import com.lc.push.message.UniAlarmMessageInfo
import reflect2.MiscHelpers
import toast.ToastUtil
import ui.loopview.fling.ItemSelectListener
import ui.refresh2.RefreshLabelSetter
import app.util.ChannelUtils
import app.util.Logger
import java.util.Locale

/**
 * 多处共用的回调：按 [kind] 分派行为，[target] 为各分支操作的对象。
 */
class TypedCallback(
    val kind: Int,
    var target: Any?,
) : EventListener.Factory,
    ResultCallback,
    ItemSelectListener,
    RefreshLabelSetter,
    Callback<Any?>,
    ImageLoadingListener {
    // kind 11 收集 LoadingLayout，kind 15 无目标，其余保存路由集合
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 11 gets an empty HashSet that addLoadingLayout fills and the RefreshLabelSetter
            // methods walk.
            11 -> HashSet<Any>()
            // Kind 15 starts with no target; since target is a var, a branch that casts it only
            // works after something assigns it.
            15 -> null
            else -> LinkedHashSet<Any>()
        },
    )

    // 以类名作为网页消息日志的 tag
    constructor(webView: BridgeWebView) : this(0, TypedCallback::class.java.simpleName)

    /**
     * Hands the same target object to OkHttp as the EventListener for every call, so all calls
     * share one listener; target must already be an EventListener.
     */
    override fun create(call: Call): EventListener = target as EventListener

    /**
     * Failure path with the same kind numbering as onSuccess; kinds 3 and 8 still navigate onward
     * exactly as on success, and any unlisted kind falls into the UserInfoFragment branch.
     */
    override fun onError2(e: Exception) {
        when (kind) {
            1 -> {
                val loginDialog = target as LCImageValidCodeDialog
                // The error is shown only while the dialog has an activity, is added and visible;
                // otherwise it is dropped with no effect.
                loginDialog.takeIf { it.activity != null && it.isAdded && it.isVisible }?.run {
                    imageCodeProgress?.visibility = View.GONE
                    refreshView?.visibility = View.VISIBLE
                    // Hiding the progress, showing the refresh view and clearing the old image
                    // leaves the dialog ready for a new code request.
                    imageView?.setImageBitmap(null)
                }
            }
            3 -> AccountLoginFragment.navigateToMain(target as AccountLoginFragment)
            4 -> {
                (
                    target as QrCodeLoginFragment
                ).also {
                    it.loadingBar?.visibility = View.GONE
                    // Any failure logs its error code and resets the default QR image, but only a
                    // BusinessException also produces a toast.
                    val bizException = (e as? BusinessException)
                    com.blankj.utilcode.util.LogUtils.d(
                        UserAccountHelper.TAG,
                        "getLoginQRCode onFailure ${bizException?.errorCode}",
                    )
                    it.qrCodeImage?.setImageResource(R.drawable.login_img_qrcode_default_d)
                    if (bizException != null) {
                        // Error code 12 gets a fixed resource message; any other code shows the
                        // text ErrorMessages derives from the exception and context.
                        if (bizException.errorCode ==
                            12
                        ) {
                            ToastUtil.showRes(R.string.log_in_toast_code_get_fail)
                        } else {
                            ToastUtil.showText(ErrorMessages.getMessage(bizException, it.context))
                        }
                    }
                }
            }
            8 -> SplashActivity.openMainActivity(target as SplashActivity)
            17 -> (target as AboutFragment).run {
                    dismissLoadingDialog()
                    // Sets a fixed URL that depends on the channel, so openSourceUrl is not left
                    // empty after a failed list request; no page is opened here.
                    openSourceUrl =
                        if (ChannelUtils.isGoogleChannel(activity)) {
                            "https://mall.vendor.example/web/activity/171"
                        } else {
                            "https://docs.vendor.example/webFront/baseapp/cloudStorage/open_source_license.html"
                        }
                }
            18 -> {
                (target as AccountSecurityFragment).run {
                    dismissLoadingDialog()
                    if (e is BusinessException) {
                        ToastUtil.showText(ErrorMessages.getMessage(e, context))
                    }
                }
            }
            // Unlike kinds 18 and 20, no loading dialog is dismissed here, and errors other than
            // BusinessException are ignored.
            19 -> {
                (target as ChangeAccountFragment).run {
                    if (e is BusinessException) {
                        ToastUtil.showText(ErrorMessages.getMessage(e, requireActivity()))
                    }
                }
            }
            20 -> {
                (target as MineFragment).run {
                    dismissLoadingDialog()
                    if (e is BusinessException) {
                        ToastUtil.showText(ErrorMessages.getMessage(e, context))
                    }
                }
            }
            21 -> {
                (
                    target as SetPwdFragment
                ).run {
                    // Skips all work once the fragment is detached or has lost its activity, so a
                    // late response does not touch a dead view.
                    if (isAdded && activity != null) {
                        dismissLoadingDialog()
                        if (e is BusinessException) {
                            when (e.errorCode) {
                                23020, 23021, 23022 -> {
                                    ToastUtil.showText(ErrorMessages.getMessage(e, activity))
                                }
                                else -> {
                                    ToastUtil.showText(ErrorMessages.getMessage(e, activity))
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached by kind 22 from onEvent and any other unlisted kind: only the observer
                // dialog is closed, and userInfo is left unchanged.
                val userInfoFragment = target as UserInfoFragment
                userInfoFragment.observer?.dismiss()
            }
        }
    }

    /**
     * Kind 12 only records the chosen day index; every other kind treats the event as a year wheel
     * change and rebuilds the month wheel.
     */
    override fun onItemSelected(index: Int) {
        when (kind) {
            12 -> {
                val timeChooseMonDayDialog = target as TimeChooseYearMonthDayDialog
                timeChooseMonDayDialog.mDayListCurrentIndex = index
            }
            else -> {
                android.support.v4.media.OneLineHelpers.logDebug(index, "year_wheel,index ==", "TimeChooseYearMonthDialog")
                val timeChooseMonDialog = target as TimeChooseYearMonthDialog // 选中的就是当前年份
                // Selecting the current year caps the months at currentMonth, and any other year
                // allows all 12. Example: with currentMonth 5, picking the current year gives
                // labels 01 to 05 and numbers 1 to 5.
                val maxMonth =
                    if (timeChooseMonDialog
                            .yearNumbers
                            .get(index) as Int ==
                        timeChooseMonDialog.currentYear
                    ) {
                        timeChooseMonDialog.currentMonth
                    } else {
                        12
                    }
                // Both lists are cleared and refilled together, so they stay index-aligned:
                // position i-1 holds month i in both.
                timeChooseMonDialog.monthLabels.clear()
                timeChooseMonDialog.monthNumbers.clear()
                for (i in 1..maxMonth) {
                    // Months below 10 are zero-padded to two characters, so 7 becomes 07 and 11
                    // stays 11.
                    if (i < 10) {
                        timeChooseMonDialog.monthLabels.add("0$i")
                    } else {
                        timeChooseMonDialog.monthLabels.add("$i")
                    }
                    timeChooseMonDialog.monthNumbers.add(i)
                }
                timeChooseMonDialog.monthWheel.setItems(timeChooseMonDialog.monthLabels)
                // The year index is saved only after the month wheel has been given the new
                // labels.
                timeChooseMonDialog.yearIndex = index
            }
        }
    }

    /**
     * Reloads user info asynchronously for the UserInfoFragment in target; the new callback uses
     * kind 22, which no branch names, so its result lands in the else branches of onSuccess and
     * onError2.
     */
    fun onEvent(observer: PlaybackObserver) {
        (target as UserInfoFragment).run {
            AppServices.requireAccountProvider().getUserInfoAsync(TypedCallback(22, this))
        }
    }

    /**
     * Success path dispatched on kind; response must have the type each branch casts to, for
     * example UniImageValidCodeInfo for kind 1 and a List of CommonWebUrlInfo for kinds 17, 18 and
     * 20.
     */
    override fun onSuccess(response: Any?) {
        when (kind) {
            1 -> {
                val loginDialog = target as LCImageValidCodeDialog
                loginDialog.takeIf { it.activity != null && it.isAdded && it.isVisible }?.run {
                    imageCodeProgress?.visibility = View.GONE
                    imageInfo = (response as UniImageValidCodeInfo)
                    // The image arrives as Base64 text; decodeByteArray gives null for bytes that
                    // are not an image, and the view then shows no bitmap.
                    val decodeString = Base64.decode(response.image, Base64.DEFAULT)
                    val decodeByte =
                        BitmapFactory.decodeByteArray(
                            decodeString,
                            0,
                            decodeString.size,
                        )
                    imageView?.setImageBitmap(decodeByte)
                }
            }
            3 -> {
                // Stores the version info in the dh_data MMKV cache under APP_VERSION_INFO before
                // going on to the main screen.
                val versionInfo = response as AppVersionInfo
                MmkvCache
                    .getInstance("dh_data")
                    .putObject(versionInfo, "APP_VERSION_INFO")
                AccountLoginFragment.navigateToMain(target as AccountLoginFragment)
            }
            4 -> {
                (
                    target as QrCodeLoginFragment
                ).also { fragment ->
                    fragment.loadingBar?.visibility = View.GONE
                    (response as GetLoginQRCodeInfo).also { info ->
                        com.blankj.utilcode.util.LogUtils.d(
                            UserAccountHelper.TAG,
                            "getLoginQRCode onSuccess ${info.getQRCodeImage()}",
                        )
                        // The login code is stored first because it is read again below to start
                        // the QR login query.
                        fragment.qrCodeToken = (info.getLoginCode())
                        val decode =
                            Base64.decode(info.getQRCodeImage(), Base64.NO_WRAP)
                        val decodeByte =
                            BitmapFactory.decodeByteArray(
                                decode,
                                0,
                                decode.size,
                            )
                        // An undecodable image yields no drawable, so output stays null and
                        // setImageBitmap clears the QR view.
                        val roundedBitmap = if (decodeByte != null) RoundedBitmapDrawable(decodeByte) else null
                        fragment.qrCodeImage?.apply {
                            var output: Bitmap? = null
                            roundedBitmap?.also { roundedImageDrawable ->
                                val diameter = roundedImageDrawable.size
                                // Draws the rounded drawable onto a square ARGB_8888 bitmap whose
                                // side is the drawable's size; a size of 300 gives a 300 by 300
                                // bitmap.
                                output =
                                    Bitmap.createBitmap(
                                        diameter,
                                        diameter,
                                        Bitmap.Config.ARGB_8888,
                                    )
                                val canvas = Canvas(output!!)
                                roundedImageDrawable.setBounds(0, 0, diameter, diameter)
                                roundedImageDrawable.draw(canvas)
                            }
                            setImageBitmap(output)
                        }

                        // Restores full opacity and marks the code valid; the status query then
                        // runs only if the response carried a login code.
                        fragment.qrCodeImage?.alpha = 1f

                        fragment.isQrCodeValid = true
                        fragment.qrCodeToken?.also { code ->
                            AppServices
                                .requireAccountProvider()
                                .queryLoginQRCode(code, QrCodeLoginCallback(fragment))
                        }
                    }
                }
            }
            8 -> {
                (target as SplashActivity).takeIf { it.isFinishing.not() }?.let {
                    SplashActivity.openMainActivity(it)
                }
            }
            10 -> {
                // Passes the alarm message held in target to handleAlarmViewAction with false as
                // its second argument.
                MiscHelpers.handleAlarmViewAction(target as UniAlarmMessageInfo, false)
            }
            17 -> {
                (target as AboutFragment).run {
                    dismissLoadingDialog()
                    response as List<CommonWebUrlInfo>
                    // If several entries are typed openSourceLicense the last one wins; with no
                    // match openSourceUrl keeps its prior value, and an empty result falls back to
                    // the channel URL.
                    for (item in response) {
                        if (TextUtils.equals(item.type, "openSourceLicense")) {
                            openSourceUrl = (item.weburl)
                        }
                    }
                    if (TextUtils.isEmpty(openSourceUrl)) {
                        openSourceUrl =
                            if (ChannelUtils.isGoogleChannel(activity)) {
                                "https://mall.vendor.example/web/activity/171"
                            } else {
                                "https://docs.vendor.example/webFront/baseapp/cloudStorage/open_source_license.html"
                            }
                    }

                    // The page opens only when openSourceUrl is non-null at this point, titled
                    // with the open-source permission string.
                    openSourceUrl?.also { webUrl ->
                        openWebPage(webUrl, resources.getString(MineR.string.imou_open_source_permission))
                    }
                }
            }
            18 -> {
                (target as AccountSecurityFragment).run {
                    dismissLoadingDialog()
                    response as List<CommonWebUrlInfo>
                    for (item in response) {
                        // The last userCancellation entry wins; if cancellationUrl is still null
                        // afterwards, a generic tip is shown instead of the cancellation page.
                        if (TextUtils.equals(item.type, "userCancellation")) {
                            cancellationUrl = (item.weburl)
                        }
                    }
                    if (cancellationUrl == null) {
                        ToastUtil.showRes(MineR.string.mobile_common_bec_common_tip)
                    } else {
                        openCancellationPage()
                    }
                }
            }
            19 -> {
                // The response is a Boolean that tells whether the entered account already exists;
                // only false goes on to the account page.
                val accountExists = response as Boolean
                (target as ChangeAccountFragment).run {
                    if (!accountExists) {
                        // 账号未被占用时提交修改
                        showLoading()
                        // The area code loses its plus sign, so +1 is sent as 1, and a missing
                        // area code becomes an empty string; the outcome returns through
                        // MultiCallback kind 15.
                        AppServices.requireAccountProvider().openUniAccountPage(
                            this,
                            accountInfo?.accountType?.name,
                            "ChangeAccount",
                            accountInput?.text.toString().trim(),
                            accountInfo?.areaCode?.replace("+", "") ?: "",
                            MultiCallback(
                                15,
                                this@run,
                            ),
                        )
                    } else {
                        ToastUtil.showText(getString(MineR.string.mobile_common_bec_account_exist))
                    }
                }
            }
            20 -> {
                (target as MineFragment).run {
                    dismissLoadingDialog()
                    response as List<CommonWebUrlInfo>
                    for (item in response) {
                        // For the feedback entry on the Google channel, a lan parameter of
                        // language_country is appended: an en/GB locale gives url?lan=en_GB, and
                        // no locale gives en_US.
                        if (TextUtils.equals(item.type, "feedback")) {
                            suggestUrl = (item.weburl)
                            if (ChannelUtils.isGoogleChannel(AppContext.getAppContext())) {
                                val url = suggestUrl
                                val appContext = AppContext.getAppContext()
                                var lang: Locale? = null
                                // API 24 and later read the first entry of the default LocaleList,
                                // which may be empty; older versions use the configuration's
                                // single locale.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    if (LocaleList.getDefault().size() > 0) {
                                        lang = LocaleList.getDefault().get(0)
                                    }
                                } else {
                                    lang =
                                        appContext
                                            .resources.configuration.locale
                                }
                                suggestUrl =
                                    url + "?lan=" +
                                    (
                                        (
                                            if (lang != null) "${lang.language}_${lang.country}" else "en_US"
                                        )
                                    )
                            }
                        }
                    }
                    // A null suggestUrl means no feedback entry set it, so a generic tip replaces
                    // the feedback page.
                    if (suggestUrl == null) {
                        ToastUtil.showRes(MineR.string.mobile_common_bec_common_tip)
                    } else {
                        showProductSuggest()
                    }
                }
            }
            21 -> {
                (target as SetPwdFragment).run {
                    // takeIf yields null when the fragment is not added or has no activity, which
                    // skips the toast and the event.
                    isAdded.takeIf { it && activity != null }?.apply {
                        dismissLoadingDialog()
                        ToastUtil.showRes(MineR.string.user_account_safe_modify_password_success)
                        // Posts AccountEvent with fromUpdatePWD on the default EventBus so
                        // subscribers can react to the password change.
                        EventBus.getDefault().post(
                            AccountEvent(
                                "fromUpdatePWD",
                            ),
                        )
                    }
                }
            }
            else -> {
                // Default success path, including kind 22 from onEvent: closes the observer, reads
                // the user info now held by the account provider, and redraws it.
                val userInfoFragment = target as UserInfoFragment
                userInfoFragment.observer?.dismiss()
                userInfoFragment.userInfo = (AppServices.requireAccountProvider().getUserInfo())
                userInfoFragment.refreshUserInfo()
            }
        }
    }

    /**
     * The same for every kind: shows the message as a toast and ignores the code.
     */
    override fun onFail(
        code: String?,
        message: String?,
    ) {
        ToastUtil.showText(message)
    }

    override fun progress(progress: Int) {
        // Defers to the default progress handling of Callback.
        super<Callback>.progress(progress)
    }

    /**
     * Load start, failure and cancel are ignored; only a completed load with a bitmap changes
     * anything.
     */
    override fun onLoadingStarted(
        imageUri: String?,
        view: View?,
    ) {
    }

    override fun onLoadingFailed(
        imageUri: String?,
        view: View?,
        failReason: FailReason?,
    ) {
    }

    override fun onLoadingComplete(
        imageUri: String?,
        view: View?,
        loadedImage: Bitmap?,
    ) {
        // A null image leaves the avatar unchanged; any exception, including a target that is not
        // a TvHomeFragment, is printed and swallowed.
        if (loadedImage != null) {
            try {
                val avatarView = (target as TvHomeFragment).iconImage
                if (avatarView != null) {
                    avatarView.setImageBitmap(loadedImage)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLoadingCancelled(
        imageUri: String?,
        view: View?,
    ) {
    }

    override fun setLastUpdatedLabel(label: CharSequence?) {
        // Each label setter sends the same value to every LoadingLayout gathered by
        // addLoadingLayout, so all registered layouts match; an empty set does nothing.
        for (item in target as HashSet<LoadingLayout>) item.setLastUpdatedLabel(label)
    }

    override fun setLoadingDrawable(drawable: Drawable) {
        for (item in target as HashSet<LoadingLayout>) item.setLoadingDrawable(drawable)
    }

    override fun setPullLabel(pullLabel: CharSequence?) {
        for (item in target as HashSet<LoadingLayout>) item.setPullLabel(pullLabel)
    }

    override fun setRefreshingLabel(refreshingLabel: CharSequence?) {
        for (item in target as HashSet<LoadingLayout>) item.setRefreshingLabel(refreshingLabel)
    }

    fun setReleaseLabel(releaseLabel: CharSequence?) {
        // Same fan-out as the other setters, for the release label.
        for (item in target as HashSet<LoadingLayout>) item.setReleaseLabel(releaseLabel)
    }

    fun logWebMessage(
        key: String,
        content: String,
        securityId: String?,
    ) {
        // target holds the class-name tag set by the BridgeWebView constructor; the content, key
        // and securityId are written to the debug log under it.
        Logger.debug(target as String, "data from web = $content" + "\n$key:$securityId")
    }

    fun addLoadingLayout(layout: LoadingLayout?) {
        // Null layouts are skipped; adding the same layout twice keeps one entry, since target is
        // a set.
        layout?.also { (target as HashSet<LoadingLayout>).add(it) }
    }

    /**
     * Synchronized on this callback so removals from the shared route set do not interleave;
     * removing a route that is absent does nothing.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        val failedRoutes = target as LinkedHashSet<Any>
        failedRoutes.remove(route)
    }

    /**
     * Handles MQTT connection loss for the MqttClient in target: it logs, clears the connecting
     * flag and the topic record, may lower the stored background disconnect interval, and asks the
     * client's handler to reconnect.
     */
    fun handleConnectionLost(throwable: MqttException) {
        val logger = MqttLogTags.logger
        logger.logThrowableWithMessage(
            throwable,
            "connectionLost-->%s",
            throwable.cause,
        )
        val client = target as MqttClient
        if (NetworkUtil.isNetworkAvailable()) {
            // The host is logged as an error only while the network is reported available.
            client.logger.logError("<-----connectionLost-----> host:${client.getHost()}")
        }
        // The connecting flag is cleared before the reconnect is requested at the end of this
        // method.
        client.connecting.set(false)
        val session = client.connection
        if (session != null) {
            // 仅读取服务器地址，监听方无其他处理
            session.serverURI
        }
        // Forgets the topics recorded as subscribed for the lost session.
        client.subscribedTopics = ""
        val foreground: Boolean = client.foreground.get()
        val inBackground = !TrackerState.foreground.get()
        logger.info("Mqtt connectLost & background = %s", foreground.not())
        // Runs only when the client is not in the foreground and a background time has been
        // recorded (backgroundTime is not 0).
        if (foreground.not() && TrackerState.backgroundTime != 0L) { // 记录模拟进入后台的最小离线时间
            val minConntime =
                AppServices.getKvStorage().store.getLong(
                    "sp_mqtt_bg_disconnect_interval",
                    120000L,
                )
            // Keeps the smaller of the stored interval (default 120000 ms) and the actual time
            // since going to the background. Example: if the app went to the background 45000 ms
            // ago, 45000 is stored; if 150000 ms ago, the stored value is kept.
            val trueDisConnTime = System.currentTimeMillis() - TrackerState.backgroundTime
            if (minConntime >
                trueDisConnTime
            ) {
                val editor = AppServices.getKvStorage().store
                editor.putLong("sp_mqtt_bg_disconnect_interval", trueDisConnTime)
                editor.apply()
            }
        }
        val message = "<-----重连接----->  host=${client.getHost()}"
        client.logger.logError(message)
        // Reconnecting is left to the client's handler through the reconnectWhat message, sent
        // after all the state above is reset.
        client.handler.sendEmptyMessage(client.reconnectWhat)
    }

    companion object {
        // 从网页消息中取出 action 与 param
        @JvmStatic
        fun parseActionParam(
            callback: TypedCallback?,
            json: String?,
        ): ArrayList<String>? =
            try {
                // Returns a two-item list, action then param; optString turns missing keys into
                // empty strings, and malformed JSON returns null.
                val jsonObject = JSONObject(json)
                val action = jsonObject.optString("action")
                val param = jsonObject.optString("param")
                val list = ArrayList<String>()
                list.add(action)
                list.add(param)
                list
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }

        @JvmStatic
        fun parseNoticeInfo(content: String?): NoticeNativeInfo? =
            try {
                // Builds NoticeNativeInfo from the action and param keys, with missing keys read
                // as empty strings; malformed JSON returns null.
                val jsonObject = JSONObject(content)
                NoticeNativeInfo.of(jsonObject.optString("action"), jsonObject.optString("param"))
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
    }
}
