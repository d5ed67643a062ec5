/*
 * Shows a Lottie logo on launch, then either asks for consent through DeclarePolicyDialog or goes
 * on to set up the network client and route the user. onCreate starts the animation and runs the
 * initialisers. The animation-end listener reads the IS_NEED_DECLARE_TIP flag and picks between
 * the dialog and initAndNavigate. initAndNavigate stores a device id if none exists, configures
 * CivilClientUtil, then auto-logs in a stored user or opens the login route. Time from
 * construction to finish is recorded as the splash time.
 */
package com.lc.tv

import android.animation.Animator
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import app.AppContext
import app.callback.TypedCallback
import app.config2.AppConfigHolder
import app.core.MmkvCache
import app.init.InitManager
import app.location.LocationHelper
import app.util.ChannelUtils
import app.util.Logger

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.view.common_view.base.DeclarePolicyDialog
import com.tellaza.pad.main.jjevent.AppLaunchTime
import com.lc.pad.R

import http.civil.CivilClientUtil

import kotlinx.serialization.AppServices

import login.LoginProvider

import splash.SplashPrivacyListener

import timer.DeviceIdUtils

import ui2.StatusBarUtils

import java.util.UUID

class SplashActivity : FragmentActivity() {

    /**
     * Set in onCreate; null if the layout has no logo view.
     */
    var logoView: LottieAnimationView? = null
    // 启动时间
    val startTime = System.currentTimeMillis()

    /**
     * Every finish, from any path, reports elapsed time since the activity object was built.
     */
    override fun finish() {
        super.finish()
        AppLaunchTime.getInstance().setSplashTime(System.currentTimeMillis() - startTime)
    }

    fun initAndNavigate() {
        val appConfig = AppConfigHolder.instance
        
        // A device id is made only when none is stored: a random UUID of 36 characters loses its 4
        // hyphens and 32 hex characters are saved.
        val uuid = MmkvCache.getInstance("dh_data").getString("DEVICE_TTID")
        if (TextUtils.isEmpty(uuid)) {
            val lc_Uuid = UUID.randomUUID().toString()
            Logger.debug("UUID", "LC_UUID==${lc_Uuid}")
            val result = lc_Uuid.replace("-".toRegex(), "")
            MmkvCache.getInstance("dh_data").putString("DEVICE_TTID", result)
        }

        
        val serverHost = appConfig.entryServerUrl
        val clientId = appConfig.config.clientId
        // For versionName 3.1 this gives "V3.1"; a missing package falls back to the fixed string.
        val appVersion = try {
            "V" + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "V3.00.000"
        }
        val os = "TV"
        val isDebug = appConfig.config.isDebugMode

        // The debug flag is passed as 1 or 0.
        CivilClientUtil.initClient(
            serverHost,
            os,
            clientId,
            appVersion,
            if (isDebug) 1 else 0,
            appConfig.config.accessKey, appConfig.config.secretKey,
            DeviceIdUtils.getAndroidId()
        )
        
        // 设置token
        val authId = appConfig.config.token ?: ""
        // Rewrites the prefix to a backslash form: "token/abc" becomes "uuid\abc" and
        // "default/abc" becomes "default\abc". replace removes every occurrence, not just the
        // prefix, so "token/a/token/b" becomes "uuid\a/b".
        val replaceAuthId = when {
            authId.startsWith("token/") -> "uuid\\" + authId.replace("token/", "")
            authId.startsWith("default/") -> "default\\" + authId.replace("default/", "")
            else -> authId
        }
        CivilClientUtil.setAuthCredentials(replaceAuthId, appConfig.config.password ?:"")

        // HTTPS is chosen only by a ":443" suffix, e.g. "host:443" gives 1 and "host:8080" gives
        // 0; the whole URL is passed as host.
        val enableHttps = appConfig.entryServerUrl.endsWith(":443")
        CivilClientUtil.setHostAndPort(appConfig.entryServerUrl, if(enableHttps) 1 else 0)

        // 判断用户是否登录
        val userName = AppServices.requireAccountProvider().getLoginKey()
        val password = AppServices.requireAccountProvider().getUserKey()
        // Both stored keys must be non-empty to count as logged in.
        val isLogin = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)
        Logger.debug("316661", "userName--${userName}")
        if (isLogin) {
            // 用户已登录，进入主页
            val coordinates = LocationHelper.getCoordinates(this)
            AppServices.requireAccountProvider().autoLogin(coordinates[0], coordinates[1], TypedCallback(8, this))
        } else {
            //未登录，进入登录界面
            AppServices.requireAccountProvider()
            // Inside apply the receiver is the navigation result, so login runs only if that
            // result is a LoginProvider, while finish still resolves to this activity and always
            // closes the splash.
            ARouter.getInstance().build("/login/activity/LoginActivity").navigation().apply {
                // 登录处理
                 (this as? LoginProvider)?.login()
                 finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        logoView = findViewById(R.id.logo)
        if (logoView != null) {
            logoView?.run {
                // Lottie 6 has no composition scale: the view is drawn at half size instead.
                scaleX = 0.5f
                scaleY = 0.5f
                // The Google channel gets its own animation asset; all others share the second
                // one.
                if (ChannelUtils.isGoogleChannel(this@SplashActivity)) {
                    setAnimation("welcome_page_imou.json")
                } else {
                    setAnimation("welcome_page_lc.json")
                }
            }
        }

        // Only the end callback does work; start, cancel and repeat are left empty.
        logoView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // 动画结束回调，判断用户是否同意协议和隐私
                val isNeedShow = MmkvCache.getInstance("dh_data").getBoolean("IS_NEED_DECLARE_TIP", true)
                Logger.debug("316661", "isNeedShow : $isNeedShow")
                if (isNeedShow) {
                    val mDialogBottom = DeclarePolicyDialog()
                    // Accepting turns on RUM monitoring through ApiClient.
                    mDialogBottom.turnOnListener = DeclarePolicyDialog.Callback {
                        // 开启可用性埋点
                        ApiClient.enableRUM()
                    }
                    // On the dialog path initAndNavigate is not called here; the privacy listener
                    // receives this activity instead.
                    mDialogBottom.privacyPolicyListener = SplashPrivacyListener(this@SplashActivity)
                    mDialogBottom.show(supportFragmentManager, "declareDialog")
                } else {
                    // 跳转主页 或 登录页
                    initAndNavigate()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        logoView?.playAnimation()
        // Repeat count 0 means a single play, so onAnimationEnd is reached once.
        logoView?.setRepeatCount(0)


        // Initialisers run while the animation plays, because playAnimation returns at once.
        InitManager.getInstance().runInits(AppContext.application, 2)
        StatusBarUtils.applyStatusBar(this, 5, R.id.layout_splash)
    }

    companion object {

        // 主页
        @JvmStatic
        fun openMainActivity(activity: SplashActivity) {
            // Forwards the splash intent's extras, or an empty bundle when it has none, to the
            // main route; the finish after it also records the splash time.
            val intentExtras: Bundle = activity.intent.extras ?: Bundle()
            ARouter.getInstance().build("/main/activity/MainActivity").with(intentExtras).navigation()
            activity.finish()

        }


    }



}
