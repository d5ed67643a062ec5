/*
 * Fills a profile screen for remote-driven navigation. afterViewBind loads two typefaces, binds
 * every view into fields, picks app-name and feedback texts by ChannelUtils.isGoogleChannel, and
 * attaches focus and click listeners that receive this fragment plus an integer index. The
 * signed-in user's avatar, name and a masked email or phone number come from the account provider.
 * The version line is read from the package manager, and a new-version badge appears when a cached
 * value in MMKV marks an update. openWebPage starts MineWebActivity with a url extra.
 */
package com.tellaza.pad.mine.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.AppContext
import app.core.MmkvCache
import app.download.callback.LiveDownloadCallback
import app.util.ChannelUtils
import app.util.StringUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.view.common_view.widget.CircleImageView
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.tellaza.tv.mine.MineWebActivity
import com.lc.lib.ui.widget.RoundedImageView
import com.nostra13.universalimageloader.core.ImageLoader
import java.util.Calendar
import kotlinx.serialization.AppServices
import mine.callbacks.MineClickListener
import mine.callbacks.MineFocusChangeListener
import mine.callbacks.TvMineClickListener
import mine.callbacks.TvMineFocusListener

@Route(path = "/mine/fragment/MineFragment")
class TvMineFragment : BaseMineFragment(), View.OnClickListener {
    @JvmField var versionLayout: CardView? = null
    @JvmField var cardAccount: CardView? = null
    @JvmField var cardAbout: CardView? = null
    @JvmField var cardAgreement: CardView? = null
    @JvmField var cardLogout: CardView? = null
    @JvmField var cardPrivacy: CardView? = null
    @JvmField var aboutIcon: ImageView? = null
    @JvmField var accountIcon: ImageView? = null
    var avatarIcon: CircleImageView? = null
    @JvmField var aboutLayout: LinearLayout? = null
    @JvmField var accountLayout: LinearLayout? = null
    @JvmField var aboutText: TextView? = null
    @JvmField var accountText: TextView? = null
    var mailText: TextView? = null
    var nameText: TextView? = null
    @JvmField var privacyText: TextView? = null
    @JvmField var tvRegistration: TextView? = null
    @JvmField var tvVersion: TextView? = null
    @JvmField var tvVersionNew: TextView? = null
    @JvmField var ivVersion: ImageView? = null
    @JvmField var llFeedback: LinearLayout? = null
    @JvmField var cvFeedback: CardView? = null
    @JvmField var ivFeedback: ImageView? = null
    @JvmField var tvFeedback: TextView? = null
    var tvAccountTitle: TextView? = null
    var tvNameTitle: TextView? = null
    var tvMailTitle: TextView? = null
    @JvmField var tvLogoutTitle: TextView? = null
    var tvAboutTitle: TextView? = null
    @JvmField var tvVersionTitle: TextView? = null
    var tvFeedbackTitle: TextView? = null
    var tvFeedbackDesc: TextView? = null
    var tvAboutCopyright: TextView? = null
    @JvmField var ivLogout: ImageView? = null
    @JvmField var ivRegistration: ImageView? = null
    @JvmField var ivPrivacy: ImageView? = null
    /**
     * Loaded from assets in afterViewBind; demibold is used for titles and headings and regular
     * for values and descriptions.
     */
    var demiboldTypeface: Typeface? = null
    var regularTypeface: Typeface? = null
    var ivQrcode: RoundedImageView? = null

    override fun getRootLayoutId(): Int {
        return R.layout.tv_mine_fragment_mine
    }

    /**
     * Packs the url, a true webviewRootCanBack flag and an empty title into the extras. Passing a
     * null url still starts the activity, with a null url extra.
     */
    fun openWebPage(strUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", strUrl)
        bundle.putBoolean("webviewRootCanBack", true)
        bundle.putString("title", "")
        val intent = Intent(activity, MineWebActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * The field is never reset in afterViewBind, so a true value from an earlier binding stays
     * true even if the cache no longer marks an update.
     */
    @JvmField var hasNewVersion = false
    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        // The typefaces must be created before the setTypeface calls below, since those calls read
        // these fields.
        demiboldTypeface = Typeface.createFromAsset(
            resources.assets,
            "fonts/MiSans-Demibold.ttf"
        )
        regularTypeface = Typeface.createFromAsset(
            resources.assets,
            "fonts/MiSans-Regular.ttf"
        )
        versionLayout = getView()?.findViewById(R.id.versionLayout)
        cardAccount = getView()?.findViewById(R.id.cvAccount)
        ivQrcode = getView()?.findViewById(R.id.ivQrcode)
        // Each channel gets its own feedback QR drawable.
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            ivQrcode?.setImageResource(R.drawable.tv_feedback_intl)
        } else {
            ivQrcode?.setImageResource(R.drawable.tv_feedback_lc)
        }
        cardAbout = getView()?.findViewById(R.id.cvAbout)
        cardAgreement = getView()?.findViewById(R.id.cvAgreement)
        cardLogout = getView()?.findViewById(R.id.cvLogout)
        cardPrivacy = getView()?.findViewById(R.id.cvPrivacy)
        aboutIcon = getView()?.findViewById(R.id.ivAbout)
        accountIcon = getView()?.findViewById(R.id.ivAccount)
        avatarIcon = getView()?.findViewById(R.id.ivIcon)
        aboutLayout = getView()?.findViewById(R.id.llAbout)
        accountLayout = getView()?.findViewById(R.id.llAccount)
        aboutText = getView()?.findViewById(R.id.tvAbout)
        accountText = getView()?.findViewById(R.id.tvAccount)
        mailText = getView()?.findViewById(R.id.tvMail)
        nameText = getView()?.findViewById(R.id.tvName)
        privacyText = getView()?.findViewById(R.id.tvPrivacy)
        tvRegistration = getView()?.findViewById(R.id.tvRegistration)
        tvVersion = getView()?.findViewById(R.id.tvVersion)
        tvVersionNew = getView()?.findViewById(R.id.tvVersionNew)
        ivVersion = getView()?.findViewById(R.id.ivVersion)
        llFeedback = getView()?.findViewById(R.id.llFeedback)
        cvFeedback = getView()?.findViewById(R.id.cvFeedback)
        ivFeedback = getView()?.findViewById(R.id.ivFeedback)
        tvFeedback = getView()?.findViewById(R.id.tvFeedback)
        tvAccountTitle = getView()?.findViewById(R.id.tvAccountTitle)
        tvNameTitle = getView()?.findViewById(R.id.tvNameTitle)
        tvMailTitle = getView()?.findViewById(R.id.tvMailTitle)
        tvLogoutTitle = getView()?.findViewById(R.id.tvLogoutTitle)
        tvAboutTitle = getView()?.findViewById(R.id.tvAboutTitle)
        tvVersionTitle = getView()?.findViewById(R.id.tvVersionTitle)
        tvFeedbackTitle = getView()?.findViewById(R.id.tvFeedbackTitle)
        tvFeedbackDesc = getView()?.findViewById(R.id.tvFeedbackDesc)
        ivLogout = getView()?.findViewById(R.id.ivLogout)
        ivRegistration = getView()?.findViewById(R.id.ivRegistration)
        ivPrivacy = getView()?.findViewById(R.id.ivPrivacy)
        tvAboutCopyright = getView()?.findViewById(R.id.tv_about_copyright)



        //初始化字体样式
        accountText?.setTypeface(demiboldTypeface)
        // Only views found in the layout get a typeface; a null field is skipped by the safe call.
        aboutText?.setTypeface(demiboldTypeface)
        tvFeedback?.setTypeface(demiboldTypeface)
        tvAccountTitle?.setTypeface(demiboldTypeface)
        tvNameTitle?.setTypeface(demiboldTypeface)
        tvMailTitle?.setTypeface(demiboldTypeface)
        tvLogoutTitle?.setTypeface(demiboldTypeface)
        tvAboutTitle?.setTypeface(demiboldTypeface)
        tvVersionTitle?.setTypeface(demiboldTypeface)
        tvRegistration?.setTypeface(demiboldTypeface)
        privacyText?.setTypeface(demiboldTypeface)
        tvFeedbackTitle?.setTypeface(demiboldTypeface)


        nameText?.setTypeface(regularTypeface)
        mailText?.setTypeface(regularTypeface)
        tvVersion?.setTypeface(regularTypeface)
        tvFeedbackDesc?.setTypeface(regularTypeface)

        //根据渠道设置应用名称
        var strTitle: String = ""
        var fromTip: String = ""
        // Both branches build the feedback tip the same way and differ only in the app-name string
        // put into it. That name also fills the agreement and privacy labels below.
        if (ChannelUtils.isGoogleChannel(context)) {
            strTitle = getString(R.string.application_name)
            val strTip1 = resources.getString(R.string.tv_me_feedback_scan_qr_tip1)
            fromTip = String.format(strTip1, strTitle)
        } else {
            strTitle = getString(R.string.app_name_label)
            val strTip1 = resources.getString(R.string.tv_me_feedback_scan_qr_tip1)
            fromTip = String.format(strTip1, strTitle)
        }
        tvRegistration?.setText(String.format(getString(R.string.me_registration_agreement_common), strTitle))
        privacyText?.setText(String.format(getString(R.string.me_privacy_policy_common), strTitle))
        tvFeedbackDesc?.setText(fromTip + "\n" + resources.getString(R.string.tv_me_feedback_scan_qr_tip2))
        val year = Calendar.getInstance().get(Calendar.YEAR)
        tvAboutCopyright?.setText(String.format(getString(R.string.common_about_copyright), year.toString(), "ACME"))

        // The second argument is an index handed to the listener. Each listener class has its own
        // numbering: the TvMineFocusListener cards use 0 to 3 and the MineFocusChangeListener
        // views use 0 to 2.
        cardAccount?.onFocusChangeListener = TvMineFocusListener(this, 0)
        cardAbout?.onFocusChangeListener = TvMineFocusListener(this, 1)
        cvFeedback?.onFocusChangeListener = MineFocusChangeListener(this, 0)
        cardLogout?.onFocusChangeListener = TvMineFocusListener(this, 2)
        versionLayout?.setOnFocusChangeListener(MineFocusChangeListener(this, 1))
        cardAgreement?.onFocusChangeListener = TvMineFocusListener(this, 3)
        cardPrivacy?.onFocusChangeListener = MineFocusChangeListener(this, 2)
        versionLayout?.setOnClickListener(MineClickListener(this, 0))

        cardAgreement?.setOnClickListener(TvMineClickListener(this, 1))
        cardPrivacy?.setOnClickListener(MineClickListener(this, 1))
        // Puts the initial focus on the account card.
        cardAccount?.requestFocus()

        // The cast throws if the provider returns any type other than UniUserInfo.
        val userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
        ImageLoader.getInstance().displayImage(userInfo.headIconUrl, avatarIcon)
        nameText?.setText(userInfo.nickName)
        // The Google-channel path shows email first and falls back to phone; the other channel
        // shows phone first and falls back to email. The title label changes to match whichever
        // value is shown. If neither value is present, account stays empty.
        if (mailText != null) {
            var account = "";
            if (ChannelUtils.isGoogleChannel(requireContext())) {
                tvMailTitle?.setText(resources.getString(R.string.user_account_info_email_address))
                if (!TextUtils.isEmpty(userInfo.email)) {
                    var itEmailMask = userInfo.email ?: ""
                    // split always returns at least one element, so the choice comes down to the
                    // length of the part before the first "@". Three characters or fewer keeps one
                    // leading character, anything longer keeps three.
                    if (itEmailMask.split("@".toRegex()).toTypedArray().isNotEmpty() && itEmailMask.split("@".toRegex()).toTypedArray().get(0).length <= 3) {
                        itEmailMask = itEmailMask.replace("(\\w{1})(\\w*@)(\\w*)".toRegex(), "$1****@$3")
                    } else {
                        itEmailMask = itEmailMask.replace("(\\w{3})(\\w*@)(\\w*)".toRegex(), "$1****@$3")
                    }
                    account = itEmailMask
                } else if (!TextUtils.isEmpty(userInfo.phone)) {
                    tvMailTitle?.setText(resources.getString(R.string.user_account_info_phone_number))
                    var areacode = userInfo.areaCode ?: ""
                    if (!TextUtils.isEmpty(areacode)) {
                        // A non-empty area code is prefixed with "+" and a space before the masked
                        // number.
                        account = "+$areacode ${LiveDownloadCallback.maskString(userInfo.phone)}"
                    } else {
                        account = LiveDownloadCallback.maskString(userInfo.phone)
                    }
                }
            } else {
                // The title is set to phone number first and switched to email address only when
                // the phone is empty and an email exists.
                tvMailTitle?.setText(resources.getString(R.string.user_account_info_phone_number))
                if (!TextUtils.isEmpty(userInfo.phone)) {
                    account = StringUtil.maskPhoneNumber(userInfo.phone ?: "", null)
                } else if (!TextUtils.isEmpty(userInfo.email)) {
                    tvMailTitle?.setText(resources.getString(R.string.user_account_info_email_address))
                    var itEmailMask = userInfo.email ?: ""
                    if (itEmailMask.split("@".toRegex()).toTypedArray().isNotEmpty() && itEmailMask.split("@".toRegex()).toTypedArray().get(0).length <= 3) {
                        itEmailMask = itEmailMask.replace("(\\w{1})(\\w*@)(\\w*)".toRegex(), "$1****@$3")
                    } else {
                        itEmailMask = itEmailMask.replace("(\\w{3})(\\w*@)(\\w*)".toRegex(), "$1****@$3")
                    }
                    account = itEmailMask
                }
            }
            mailText?.setText(account)
        }
        // If the package lookup fails or there is no app context, versionName stays empty and the
        // label reads just "V".
        if (tvVersion != null) {
            var versionName = ""
            val appContext = AppContext.getAppContext()
            if (appContext != null) {
                val packageManager = appContext.packageManager
                val packageInfo: PackageInfo?
                try {
                    packageInfo =
                        packageManager.getPackageInfo(appContext.packageName, 0)
                    versionName = packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            tvVersion?.setText("V$versionName")
        }
        cardLogout?.setOnClickListener(TvMineClickListener(this, 0))
        // The cached value is only used when it is an array. hasNewVersion becomes true if the
        // array holds "remind", "force" or "none", and any other shape leaves the field unchanged.
        val appVersionInfo =
            MmkvCache.getInstance("dh_data").getObject(Any(), "APP_VERSION_INFO")
        if (appVersionInfo is Array<*>) {
            hasNewVersion =
                appVersionInfo.contains("remind") || appVersionInfo.contains("force") || appVersionInfo.contains(
                    "none"
                )
        }
        // The badge icon and the new-version text appear only together; otherwise both are hidden
        // and the plain version label is made visible.
        if (hasNewVersion) {
            ivVersion?.visibility = View.VISIBLE
            tvVersionNew?.visibility = View.VISIBLE
        } else {
            val newVersionMsg: String = getString(R.string.me_content_newest_version)
            ivVersion?.visibility = View.GONE
            tvVersionNew?.visibility = View.GONE
            tvVersion?.visibility = View.VISIBLE
        }
    }
}
