/*
 * Drives the About screen: it binds the version label, the policy and license rows and an
 * update-status area, and opens linked pages in one shared web-view fragment placed into the
 * activity's right content container. Update state comes from an AppVersionInfo that is read from
 * the dh_data MMKV cache or requested from the mine provider behind a loading dialog.
 * refreshUpdateState then switches between the can-update and newest-version labels. When
 * isInitiative is false it also shows a forced or normal upgrade dialog and sets
 * APP_VERSION_UPDATE in the cache, or toasts that the version is current.
 */
package com.tellaza.pad.mine.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.TypedCallback
import app.core.MmkvCache
import app.ui.handlers.DefinitionOrUpdateClickListener
import app.util.ChannelUtils
import app.util.Logger
import com.tellaza.pad.db.user.AppVersionInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.update.NewUpdateDialog
import com.tellaza.pad.mine.webview.BaseWebViewFragment
import com.lc.login.component.fragment.FragmentResultCallback
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices

class AboutFragment : com.tellaza.pad.play.BaseMineFragment(),
    View.OnClickListener {

    var noVersionView: TextView? = null
    var canUpdateView: TextView? = null
    /**
     * Filled from the cache in afterViewBind; while it is null, refreshUpdateState only shows the
     * newest-version text.
     */
    var versionInfo: AppVersionInfo? = null
    /**
     * Starts null, so a license tap fetches H5 page links instead of opening a page until this
     * holds a non-empty URL.
     */
    var openSourceUrl: String? = null
    /**
     * Created on the first openWebPage call and reused for every later page, with its arguments
     * replaced each time.
     */
    var webFragment: BaseWebViewFragment? = null
    override fun getRootLayoutId(): Int = R.layout.mine_module_fragment_about
    var aboutIcon: ImageView? = null
    var beianView: TextView? = null
    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        view?.findViewById<View>(R.id.can_more_update_layout)?.setOnClickListener(this)
        noVersionView = view?.findViewById(R.id.no_version)
        canUpdateView = view?.findViewById(R.id.can_update)
        view?.findViewById<View>(R.id.privacy_declare_layout)?.setOnClickListener(this)
        // Google-channel builds label this row with the declare string; other builds use the
        // privacy-policy string.
        view?.findViewById<TextView>(R.id.privacy_policys)?.text =
            if (ChannelUtils.isGoogleChannel(requireContext())) getString(R.string.declare) else getString(
                R.string.user_lorreno_privacy_policys
            )
        view?.findViewById<View>(R.id.user_lorreno_service_policy)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.license_layout)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.version)?.let { msgTv ->
            val context: Context? = activity
            // versionName falls back to an empty string if the package lookup throws or has no
            // name, and is null when the fragment has no activity; either value is passed as the
            // format argument.
            val versionName: String? = if (context != null) {
                var name = ""
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    packageInfo.versionName?.let { name = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                name
            } else {
                null
            }
            msgTv.text = getString(
                R.string.mine_about_version,
                versionName
            )
        }

        aboutIcon = view?.findViewById(R.id.about_icon)
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            aboutIcon?.setImageResource(R.mipmap.imou_android_icon)
        }
        beianView = view?.findViewById(R.id.tv_beianhao)
        beianView?.setOnClickListener(this)
        // The beian view is hidden on Google-channel builds and shown otherwise; tapping it opens
        // the about URL with an empty title.
        if (ChannelUtils.isGoogleChannel(context)){
            beianView?.visibility = View.GONE
        }else{
            beianView?.visibility = View.VISIBLE
        }

        (MmkvCache.getInstance("dh_data").getObject(Any(), "APP_VERSION_INFO") as? AppVersionInfo)?.let {
            versionInfo = it
        }
        // Without cached info the request passes false as the callback's second argument, while a
        // manual check from the update row passes true.
        if (versionInfo == null) {
            showLoadingDialog()
            AppServices.requireMineProvider().getAppVersionInfo(FragmentResultCallback(this, false, 1))
        } else {
            // true suppresses the upgrade dialogs and the toast, so info taken from the cache only
            // updates the labels.
            refreshUpdateState(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.can_more_update_layout -> {
                showLoadingDialog()
                AppServices.requireMineProvider().getAppVersionInfo(FragmentResultCallback(this, true, 1))
            }
            R.id.privacy_declare_layout -> {
                openWebPage(
                    AppServices.requireAccountProvider().getPrivacyPolicyUrl(),
                    resources.getString(R.string.imou_privacy_policy)
                )
            }
            R.id.user_lorreno_service_policy -> {
                openWebPage(
                    AppServices.requireAccountProvider().getPadRegisterProtocolUrl(),
                    resources.getString(R.string.user_lorreno_service_policy1)
                )
            }
            R.id.license_layout -> {
                // isEmpty is true for both null and an empty string, so both go to the fetch
                // branch; the let supplies a non-null value from the mutable property.
                if (!TextUtils.isEmpty(openSourceUrl)) {
                    openSourceUrl?.let {
                        openWebPage(
                            it,
                            resources.getString(R.string.imou_open_source_permission)
                        )
                    }
                } else {
                    showLoadingDialog()
                    AppServices.requireMineProvider().getH5PagesLink(TypedCallback(17, this))
                }
            }
            R.id.tv_beianhao -> {
                openWebPage(AppServices.requireAccountProvider().getAboutUrl(), "")
            }
        }
    }

    /**
     * Each call builds fresh arguments (url, title and webviewRootCanBack true), sets them on the
     * shared fragment and swaps it into R.id.rightcontent. The transaction goes on the back stack
     * under the CancellationWebviewFragment class name, so Back returns to this screen.
     */
    fun openWebPage(url: String, title: String) {
        if (webFragment == null) {
            webFragment = BaseWebViewFragment()
        }
        val args = Bundle().apply {
            putString("url", url)
            putBoolean("webviewRootCanBack",true)
            putString("title", title)
        }

        webFragment?.arguments = args
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.rightcontent, webFragment!!)?.addToBackStack(
            CancellationWebviewFragment::class.java.name
        )
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // transaction can then be lost when that state is restored.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    fun showNoVersionText(tips: String) {
        canUpdateView?.visibility = View.GONE
        noVersionView?.visibility = View.VISIBLE
        noVersionView?.text = tips
    }

    /**
     * Example: upgradeStatus "forceUpgrade" gives hasUpdate true and, when isInitiative is false,
     * the blocking dialog. "commonUpgrade" gives NewUpdateDialog. Any other value, such as
     * "noUpgrade", shows the newest-version label and a toast.
     */
    fun refreshUpdateState(isInitiative: Boolean) {
        if (versionInfo == null) {
            showNoVersionText(getString(R.string.me_content_newest_version))
            return
        }
        // 有版本更新
        val hasUpdate = AppVersionInfo.UpgradeStatus.commonUpgrade.name == versionInfo?.upgradeStatus ||
                AppVersionInfo.UpgradeStatus.forceUpgrade.name == versionInfo?.upgradeStatus
        if (hasUpdate) {
            noVersionView?.visibility = View.GONE
            canUpdateView?.visibility = View.VISIBLE
        } else {
            showNoVersionText(getString(R.string.me_content_newest_version))
        }
        if (!isInitiative) {
            if (hasUpdate) {
                // 有新版本，弹窗提醒升级
                Logger.trace(
                    "displayUpdateDate,VersionInfo  UpgradeStatus=" + versionInfo?.upgradeStatus +
                            "   ------   apkUrl=" + versionInfo?.apkUrl
                )
                if (versionInfo != null && "noUpgrade" != versionInfo?.upgradeStatus) {
                    if (AppVersionInfo.UpgradeStatus.forceUpgrade.name == versionInfo?.upgradeStatus) {
                        // The forced dialog cannot be dismissed with Back or an outside touch. Its
                        // content view is set after show() because AlertDialog installs its own
                        // layout when first shown, which would replace a layout set earlier.
                        AlertDialog.Builder(activity, R.style.mine_NoTitleAppBaseTheme)
                            .create().apply {
                                show()
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                window?.setContentView(R.layout.dialog_foreced_upgrade)
                                // The update_forced button is the dialog's only exit; its listener
                                // receives this fragment, the version info, the dialog itself and
                                // 1.
                                window?.findViewById<View>(R.id.update_forced)
                                    ?.setOnClickListener(
                                        DefinitionOrUpdateClickListener(
                                            this@AboutFragment,
                                            versionInfo!!,
                                            this,
                                            1
                                        )
                                    )
                            }
                    } else {
                        val updateDialog = NewUpdateDialog()
                        val bundle = Bundle().apply {
                            putSerializable(updateInfoKey, versionInfo)
                        }
                        updateDialog.arguments = bundle
                        updateDialog.show(
                            parentFragmentManager,
                            AboutFragment::class.java.name
                        )
                    }
                }
                // The flag is written whenever a non-initiative check finds an update, whichever
                // dialog was shown.
                MmkvCache.getInstance("dh_data")
                    .putBoolean("APP_VERSION_UPDATE", true)
            } else {
                // 当前版本检查为最新版本
                toast.ToastUtil.show(R.string.me_content_newest_version)
            }
        }
    }

    /**
     * Argument key under which refreshUpdateState stores the serialized AppVersionInfo for
     * NewUpdateDialog.
     */
    val updateInfoKey = "updateInfo"
}
