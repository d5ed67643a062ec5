package com.tellaza.tv.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.privacy.DeclarePolicyCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.pad.R
import kotlinx.serialization.AppServices

/**
 * The TV main screen: it shows the home tab (the device list) or the mine tab in one content area,
 * and on start asks the server whether the user still has to accept the latest privacy policy.
 */
@Route(path = "/main/activity/MainActivity")
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_main_activity)
        switchTab(this, intent.getStringExtra(EXTRA_TAB) ?: "home")
        val params = hashMapOf<String, Any>("externalType" to "app", "protocolType" to "privacy")
        AppServices.requireAccountProvider().requestAgreementStatus(params, DeclarePolicyCallback(this))
    }

    companion object {
        const val EXTRA_TAB = "tab"

        /** The tab shown now: "home" or "mine". */
        @JvmField
        var state = "home"

        @JvmField
        val defaultValue = 0

        @JvmStatic
        fun switchTab(activity: MainActivity, tab: String) {
            val path = if (tab == "mine") "/mine/fragment/MineFragment" else "/home/fragment/HomeFragment"
            val fragment = ARouter.getInstance().build(path).with(activity.intent.extras)
                .navigation(activity) as? Fragment ?: return
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, fragment)
                .commitAllowingStateLoss()
            state = tab
        }

        @JvmStatic
        fun jumpTo(activity: MainActivity, page: String) {
            if (page == "login") {
                ARouter.getInstance().build("/login/activity/LoginActivity").navigation(activity)
                activity.finish()
            }
        }
    }
}
