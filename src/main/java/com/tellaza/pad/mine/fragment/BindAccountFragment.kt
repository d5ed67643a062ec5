/*
 * Runs the screen for binding a phone number or an email address to the signed-in account.
 * afterViewBind reads a UniAccountUniversalInfo from the arguments, fills in a missing area code,
 * and sets up the input field for the current account type. It also builds the clickable agreement
 * text and a country-code dropdown in a PopupWindow. Clicks on Next go one of two ways:
 * requestVerificationCode, whose success callback opens the verification fragment, or
 * checkAccountExists with a MultiCallback. accountInfo is shared state that the switch-type click
 * changes in place. The agreement checkbox keeps its state as a Boolean tag, so afterViewBind must
 * run before any click handler reads it.
 */
package com.tellaza.pad.mine.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callback.MultiCallback
import app.task5.Startable
import app.ui.handlers.FragmentTextWatcher
import app.util.ChannelUtils
import app.util.ViewUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.common_view.bean.CountryInfo.CountryBean
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.lc.lib.ui.widget.ClearEditText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import adapter.CountryAdapter
import kotlinx.serialization.AppServices
import toast.ToastUtil
import mine.callbacks.BindAccountCountryListener
import mine.callbacks.BindAccountDismissListener
import mine.callbacks.BindAccountLinkSpan
import mine.callbacks.MineLinkSpan
import timer.PhoneCountryUtils

/**
 * Registered under this ARouter path. Callers must pass a USER_VERIFICATION_PARAMETER argument,
 * because afterViewBind casts it to a non-null type and then dereferences it.
 */
@Route(path = "/mine/fragment/BindAccountFragment")
class BindAccountFragment : BaseMineFragment(), View.OnClickListener {
    var titleView: TextView? = null
    var switchTypeView: TextView? = null
    var nextButton: TextView? = null
    @JvmField var countryCodeView: TextView? = null
    var accountEditText: ClearEditText? = null
    var protocolCheckView: TextView? = null
    var protocolUrlView: TextView? = null
    @JvmField var countryListIcon: ImageView? = null
    @JvmField var countryListView: ListView? = null
    @JvmField var inputMethodManager: InputMethodManager? = null
    var inputLayout: LinearLayout? = null
    /**
     * Decides whether the switch-type link is visible. afterViewBind first loads it from the
     * ENABLE_SWITCH argument, and updateInputForAccountType then overwrites it on the
     * isGoogleChannel path.
     */
    var switchEnabled = true

    @JvmField var accountInfo: UniAccountUniversalInfo? = null
    @JvmField var countryPopupWindow: PopupWindow? = null
    @JvmField var countryAdapter: CountryAdapter? = null
    @JvmField var countryBeans: ArrayList<CountryBean>? = null
    /**
     * Stops the country popup from being shown twice. The code in this class only ever sets it to
     * true.
     */
    @JvmField var countryListShown: Boolean? = false

    /**
     * Reconfigures the input type, hint, title and country views from accountInfo.accountType.
     * Switching to the other type is offered only when the user profile has no value of that kind
     * yet. Example: in phone mode with an empty profile email, switchEnabled becomes true and the
     * link reads as bind email.
     */
    fun updateInputForAccountType() {
        // The cast throws if the provider returns null or another type.
        val userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
        if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) {
            accountEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            accountEditText?.hint =
                getString(R.string.user_register_or_forget_pwd_please_input_phone)
            titleView?.text = getString(R.string.user_account_info_bind_phone_number)

            countryCodeView?.visibility = View.VISIBLE
            // Adds a plus sign when it is missing, so "86" shows as "+86" and "+86" stays
            // unchanged. A null area code falls to the else branch, and setText(null) leaves the
            // view empty.
            if (accountInfo?.areaCode != null && !accountInfo?.areaCode!!.startsWith("+")) {
                countryCodeView?.setText("+" + accountInfo?.areaCode)
            } else {
                countryCodeView?.setText(accountInfo?.areaCode)
            }

            countryListIcon?.visibility = View.VISIBLE
            switchTypeView?.text = getString(R.string.user_account_info_bind_email_address)
            switchEnabled = TextUtils.isEmpty(userInfo.email)
        } else {
            accountEditText?.inputType = InputType.TYPE_CLASS_TEXT
            accountEditText?.hint =
                getString(R.string.user_register_or_forget_pwd_please_input_email)
            titleView?.text = getString(R.string.user_account_info_bind_email_address)
            countryListIcon?.visibility = View.GONE
            countryCodeView?.visibility = View.GONE

            switchTypeView?.text = getString(R.string.user_account_info_bind_phone_number)
            val country = userInfo.country
            // Switching from email to phone needs two things: the user's country is in the
            // supported phone list, and the profile has no phone yet. A null country is checked as
            // an empty string.
            switchEnabled = if (PhoneCountryUtils.isSupportedCountry(country.orEmpty())) {
                TextUtils.isEmpty(userInfo.phone)
            } else {
                false
            }
        }
        if (switchEnabled) {
            switchTypeView?.visibility = View.VISIBLE
        } else {
            switchTypeView?.visibility = View.GONE
        }
        // When PAGE_SOURCE equals FromSelectCountryPage (case ignored), the country choice is
        // locked. This overrides the icon visibility set above.
        if (arguments != null && "FromSelectCountryPage".equals(
                arguments!!
                    .getString("PAGE_SOURCE"), ignoreCase = true
            )
        ) {
            countryCodeView?.isClickable = false
            countryListIcon?.isClickable = false
            countryListIcon?.visibility = View.GONE
        }
    }

    /**
     * Shows a loading dialog, then asks the account provider to open its account page. It passes
     * the type name, the purpose "BindAccount", the trimmed input and the area code without its
     * plus, or an empty string when it is null. Both Startable callbacks close the dialog.
     */
    fun requestVerificationCode() {
        showLoadingDialog()

        AppServices.requireAccountProvider().openUniAccountPage(
            this@BindAccountFragment,
            accountInfo?.accountType?.name,
            "BindAccount",
            accountEditText?.text.toString().trim(),
            accountInfo?.areaCode?.replace("+", "") ?: "",
            object : Startable {
                override fun start() {
                    dismissLoadingDialog()
                    // Reads the input again when start runs, so the parameter uses the text as it
                    // is at that moment.
                    val account = accountEditText?.text.toString().trim()
                    val param: UniAccountUniversalInfo

                    if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                        param =
                            UniAccountUniversalInfo.forPhone(
                                account,
                                UniAccountUniversalInfo.Usage.BindAccount
                            )
                    } else {
                        param =
                            UniAccountUniversalInfo.forEmail(
                                account,
                                UniAccountUniversalInfo.Usage.BindAccount
                            )
                    }
                    // This path keeps any plus sign in the area code, unlike the
                    // checkAccountExists path in onClick.
                    param.areaCode = accountInfo?.areaCode
                    param.conutry = accountInfo?.conutry
                    param.setThirdAccount(accountInfo?.isThirdAccount == true)

                    val data: Bundle = Bundle()
                    data.putSerializable("USER_VERIFICATION_PARAMETER", param)
                    // If the "exit" argument is absent, it defaults to true. If there are no
                    // arguments at all, null is stored.
                    data.putSerializable("exit", arguments?.getBoolean("exit", true))
                    data.putString("PAGE_FROM", "FromBindAccountPage")

                    // The cast throws if the route does not resolve to a Fragment.
                    val verificationFragment =
                        (ARouter.getInstance()
                            .build("/login/fragment/VerificationFragment")
                            .navigation()) as Fragment
                    val fmanager = activity?.supportFragmentManager
                    val transaction = fmanager?.beginTransaction()
                    verificationFragment.arguments = data
                    // Replacing the content container and adding the transaction to the back stack
                    // means pressing back returns to this screen. commitAllowingStateLoss does not
                    // throw if the activity state was already saved.
                    transaction?.replace(R.id.content, verificationFragment)
                    transaction?.addToBackStack(null)
                    transaction?.commitAllowingStateLoss()
                }

                // Failure path: the loading dialog closes and a toast reports that the code could
                // not be fetched.
                override fun stop() {
                    dismissLoadingDialog()
                    ToastUtil.showToast(getString(R.string.device_manager_get_valid_code_failed))
                }
            })
    }

    /**
     * The order here matters. accountInfo and its area code must be set before
     * updateInputForAccountType runs and before the loop that preselects a country. The protocol
     * tag must be set before any click can reach onClick.
     */
    override fun afterViewBind(contentView: View, savedInstanceState: Bundle?) {
        super.afterViewBind(contentView, savedInstanceState)
        this.view?.findViewById<View>(R.id.title_back)?.setOnClickListener(this)
        nextButton = this.view?.findViewById(R.id.next)
        nextButton?.setOnClickListener(this)
        switchTypeView = this.view?.findViewById(R.id.switch_type)
        switchTypeView?.setOnClickListener(this)
        titleView = this.view?.findViewById(R.id.title)

        countryCodeView = this.view?.findViewById(R.id.country_code)
        countryCodeView?.setOnClickListener(this)
        accountEditText = this.view?.findViewById(R.id.et_account)

        accountInfo =
            arguments?.getSerializable("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo

        // The !! throws when the argument was missing. An empty area code is derived from conutry
        // through toCountryCallingCode.
        if (TextUtils.isEmpty(accountInfo!!.areaCode)) {
            accountInfo?.areaCode =
                PhoneCountryUtils.toCountryCallingCode(accountInfo?.conutry)
        }

        switchEnabled = getArguments()?.getBoolean("ENABLE_SWITCH") == true
        protocolCheckView = this.view?.findViewById(R.id.protocol)
        protocolUrlView = this.view?.findViewById(R.id.protocol_url)
        protocolCheckView?.setOnClickListener(this)

        countryListIcon = this.view?.findViewById(R.id.iv_country_list)
        countryListIcon?.setOnClickListener(this)

        inputLayout = this.view?.findViewById(R.id.input_text)


        // A null activity makes the cast to the non-null InputMethodManager throw.
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        accountEditText?.addTextChangedListener(
            FragmentTextWatcher(
                this,
                1
            )
        )


        // On other channels the field takes digits only, both the switch link and the country code
        // are hidden, and the hint asks for a phone or an email.
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            updateInputForAccountType()
        } else {
            switchTypeView?.visibility = View.GONE
            accountEditText?.inputType = InputType.TYPE_CLASS_NUMBER
            accountEditText?.setHint(getString(R.string.please_input_phoneoremail))
            titleView?.setText(getString(R.string.user_account_info_bind_phone_number))
            countryCodeView?.visibility = View.GONE
        }


        // In right-to-left layouts the checkbox goes in the right drawable slot, so it still sits
        // at the start of the line.
        if (ViewUtil.isRtl(requireContext())) {
            protocolCheckView?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.login_checkbox_small_n, 0
            )
        } else {
            protocolCheckView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_checkbox_small_n, 0, 0, 0
            )
        }


        // Holds the agreement state as a Boolean tag. onClick and isInputValid cast it to Boolean,
        // so it must never be null.
        protocolCheckView!!.setTag(false)


        var protocol: String
        var policy: String

        if (ChannelUtils.isGoogleChannel(requireContext())) {
            protocol = resources.getString(R.string.user_register_service_policy1)
            policy = resources.getString(R.string.user_register_privacy_policy1)
        } else {
            protocol = resources.getString(R.string.user_lorreno_service_policy1)
            policy = resources.getString(R.string.imou_privacy_policy)
        }

        val jointLine = resources.getString(R.string.and)
        val protocolSpan = BindAccountLinkSpan(this, 0)

        val policySpan = MineLinkSpan(this, 0)
        val jointSpan = BindAccountLinkSpan(this, 1)

        // The three spans cover consecutive ranges of the joined text. Example: with lengths 10, 3
        // and 8, the ranges are protocol [0,10), joint [10,13) and policy [13,21). An empty part
        // gets no span.
        val link = SpannableString(protocol + jointLine + policy)
        if (!TextUtils.isEmpty(protocol)) {
            link.setSpan(protocolSpan, 0, protocol.length, 33)
        }

        if (!TextUtils.isEmpty(jointLine)) {
            link.setSpan(
                jointSpan,
                protocol.length, protocol.length + jointLine.length, 33
            )
        }

        if (!TextUtils.isEmpty(policy)) {
            link.setSpan(
                policySpan,
                protocol.length + jointLine.length,
                protocol.length + jointLine.length + policy.length,
                33
            )
        }
        protocolUrlView!!.text = link
        protocolUrlView!!.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight means tapping a link leaves no coloured background behind.
        protocolUrlView!!.highlightColor = Color.TRANSPARENT



        countryAdapter = CountryAdapter(requireContext())
        countryBeans = ArrayList<CountryBean>()

        // Builds one bean per supported ISO code from parallel arrays, using the same index in
        // each. countryNames and phoneCodesWithPlus must be at least as long as the ISO list, or
        // indexing throws.
        for (i in 1..PhoneCountryUtils.getSupportPhoneCountryListIso().size) {
            val countryBean = CountryBean()
            countryBean.name = PhoneCountryUtils.countryNames[i - 1]
            countryBean.setIsoCode(
                PhoneCountryUtils.getSupportPhoneCountryListIso()[i - 1] as String?
            )
            countryBean.setCallingCode(PhoneCountryUtils.phoneCodesWithPlus[i - 1])
            countryBeans!!.add(countryBean)
        }

        countryAdapter!!.countries = countryBeans!!
        countryAdapter!!.notifyDataSetChanged()

        // Compares the area code, without its plus, against phoneCodes. The loop does not break,
        // so when several entries share a code the last match wins. With no match, selectedIndex
        // stays -1 and nothing is preselected.
        var selectedIndex = -1
        for (i in 1..PhoneCountryUtils.getSupportPhoneCountryListIso().size) {
            if (accountInfo?.areaCode?.replace("+", "")
                    .equals(PhoneCountryUtils.phoneCodes[i - 1], ignoreCase = true)
            ) {
                countryAdapter!!.selectedCode =
                    PhoneCountryUtils.getSupportPhoneCountryListIso()[i - 1] as String?
                selectedIndex = i - 1
            }
        }

        countryAdapter!!.notifyDataSetChanged()


        // The popup content is inflated without a parent and wrapped in a PopupWindow that sizes
        // itself to its content.
        val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 引入窗口配置文件
        val view: View = layoutInflater.inflate(
            R.layout.mobile_common_dorpdownligt_popupwindow,
            null, false
        )
        // 创建PopupWindow对象
        countryListView = view.findViewById(R.id.country_list_phone) as ListView
        countryPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        countryListView?.adapter = countryAdapter
        if (selectedIndex >= 0) {
            countryListView?.setSelection(selectedIndex)
        }
        // 设置列表项点击事件
        countryListView?.onItemClickListener =
            BindAccountCountryListener(this)
        // 当弹出的层隐藏时
        countryPopupWindow?.setOnDismissListener(
            BindAccountDismissListener(
                this
            )
        )
        // 背景
        countryPopupWindow?.setBackgroundDrawable(
            resources.getDrawable(R.color.mobile_common_transparent)
        )
        // 设置点击外面，窗口消失
        countryPopupWindow?.isOutsideTouchable = true
        // 窗口可以获得焦点
        countryPopupWindow?.isFocusable = true
    }

    override fun getRootLayoutId(): Int {
        return R.layout.bind_account_fragment

    }

    /**
     * Dispatches on the view id. Every path reports the click to SensorsDataAutoTrackHelper
     * exactly once: the verification-code branch reports and then returns, and all the others
     * report at the bottom.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.next -> {
                // The tag is compared as a boxed Boolean, and Next is blocked until the agreement
                // is ticked.
                if (protocolCheckView != null && protocolCheckView!!.tag == false) {
                    ToastUtil.showToastRes(R.string.log_in_toast_read_agree_agreement)
                } else if (TextUtils.isEmpty(AppServices.requireAccountProvider().getUserInfo()?.phone) && TextUtils.isEmpty(AppServices.requireAccountProvider().getUserInfo()?.email)) {
                    // Reached only when the profile has neither a phone nor an email.
                    requestVerificationCode()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                } else {
                    // The profile already has a contact, so this builds a bind parameter from the
                    // input with the plus stripped from the area code. It then asks the provider
                    // whether the account exists, and the result goes to the MultiCallback that
                    // holds this fragment.
                    val account = accountEditText?.text.toString().trim()
                    val parameter = if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone)
                        UniAccountUniversalInfo.forPhone(account, UniAccountUniversalInfo.Usage.BindAccount)
                    else
                        UniAccountUniversalInfo.forEmail(account, UniAccountUniversalInfo.Usage.BindAccount)
                    parameter.areaCode = accountInfo?.areaCode?.replace("+", "")
                    parameter.conutry = accountInfo?.conutry
                    AppServices.requireAccountProvider()
                        .checkAccountExists(parameter, MultiCallback(14, this))
                }
            }
            R.id.title_back -> {
                // With an empty back stack, back finishes the activity. Otherwise it pops back to
                // the previous fragment.
                if (activity?.supportFragmentManager != null && activity?.supportFragmentManager!!.backStackEntryCount == 0) {
                    requireActivity().finish()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }

            }
            R.id.protocol -> {
                // Flips the tag, redraws the checkbox on the same side chosen for the current
                // layout direction, and enables Next only when the input is valid and the box is
                // ticked.
                protocolCheckView?.setTag(!(protocolCheckView!!.tag as Boolean))
                val background =
                    if (protocolCheckView!!.tag as Boolean) R.drawable.login_checkbox_small_n_seleted else R.drawable.login_checkbox_small_n
                if (ViewUtil.isRtl(requireContext())) {
                    protocolCheckView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, background, 0)
                } else {
                    protocolCheckView?.setCompoundDrawablesWithIntrinsicBounds(
                        background, 0, 0, 0
                    )
                }
                nextButton?.isEnabled = isInputValid() && protocolCheckView?.tag == true

            }
            // Changes accountType inside the shared accountInfo. It then clears the field, which
            // also fires the text watcher, and rebuilds the input for the new type.
            R.id.switch_type -> {
                if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                    accountInfo?.accountType = UniAccountUniversalInfo.AccountType.Email
                } else {
                    accountInfo?.accountType = UniAccountUniversalInfo.AccountType.Phone
                }
                accountEditText?.setText("")
                updateInputForAccountType()
            }
            R.id.iv_country_list,R.id.country_code -> {
                // Hides the soft keyboard first, then drops the country list below inputLayout and
                // shows the folded icon.
                if (inputMethodManager != null) {
                    inputMethodManager!!.hideSoftInputFromWindow(
                        activity?.currentFocus?.windowToken, 0
                    )
                }
                if (countryListShown == false) {
                    countryListShown = true
                    countryPopupWindow?.showAsDropDown(inputLayout)
                    countryListIcon?.setBackgroundResource(R.drawable.login_region_icon_fold)
                    countryListView?.visibility = View.VISIBLE
                }
            }

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    /**
     * On the isGoogleChannel path, any non-blank input counts and the agreement is not checked.
     * Otherwise the trimmed input must be exactly 11 characters and the tag must be true. Example:
     * 11 characters with the box ticked gives true, while 10 characters gives false.
     */
    fun isInputValid(): Boolean {
        val isGoogleChannel: Boolean = ChannelUtils.isGoogleChannel(requireContext())
        if (isGoogleChannel) {
            return !TextUtils.isEmpty(accountEditText?.text.toString().trim())
        } else if (accountEditText?.text.toString().trim().length != 11) { //检验手机号是否是11位
            return false
        } else if (protocolCheckView?.tag as Boolean) {
            return true
        }
        return false
    }

}
