/*
 * Shows a screen for entering a new phone number or email to bind to the account, built from a
 * UniAccountUniversalInfo passed in the fragment arguments under USER_VERIFICATION_PARAMETER.
 * afterViewBind finds the views, picks phone or email mode, builds the clickable agreement text,
 * fills the country list and its drop-down popup, and attaches a text watcher. The Next button is
 * enabled only while isInputValid() passes and the protocol view's tag is true. That check runs
 * once at bind, again after each edit and again after each checkbox toggle. On Next, the input is
 * compared with the stored account, and a new info object carrying the old area code and country
 * is passed to the account provider's existence check.
 */
package com.tellaza.pad.mine.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import adapter.CountryAdapter
import app.callback.TypedCallback
import app.ui.handlers.PopupDismissListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.bean.CountryInfo
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.lc.lib.ui.widget.ClearEditText
import java.util.ArrayList
import toast.ToastUtil
import timer.PhoneCountryUtils
import app.util.ChannelUtils
import app.util.ViewUtil
import mine.callbacks.MineLinkSpan
import mine.callbacks.ChangeAccountCountryListener
import mine.callbacks.ChangeAccountLinkSpan
import kotlinx.serialization.AppServices

/**
 * Registered with ARouter under this path, so it can be opened by path rather than by class.
 */
@Route(path = "/mine/fragment/ChangeAccountFragment")
class ChangeAccountFragment : BaseMineFragment(), View.OnClickListener {
    var nextButton: TextView? = null
    var titleView: TextView? = null
    var accountInput: ClearEditText? = null
    var protocolUrlView: TextView? = null
    var protocolView: TextView? = null
    /**
     * Filled from the arguments in afterViewBind and later dereferenced with !!, so the argument
     * must be present for the screen to work.
     */
    @JvmField var accountInfo: UniAccountUniversalInfo? = null
    @JvmField var countryListIcon: ImageView? = null
    @JvmField var countryListView: ListView? = null
    @JvmField var countryCodeView: TextView? = null
    @JvmField var countryAdapter: CountryAdapter? = null
    @JvmField var countryPopup: android.widget.PopupWindow? = null
    @JvmField var inputMethodManager: InputMethodManager? = null
    /**
     * Copied from accountInfo at bind time; the Next handler reads this.accountInfo's area code
     * instead of this field.
     */
    var areaCode: String? = ""
    /**
     * Stops the country popup from opening twice: it is set true when the popup is shown, and
     * nothing in this class sets it back.
     */
    @JvmField var popupShown: Boolean? = false
    var inputTextLayout: LinearLayout? = null
    /**
     * One entry per supported ISO code, built from PhoneCountryUtils' parallel lists and shared
     * with the adapter.
     */
    @JvmField var countries: java.util.ArrayList<com.common.view.common_view.bean.CountryInfo.CountryBean>? = null

    override fun afterViewBind(view: View, bundle: Bundle?) {
        super.afterViewBind(view, bundle)
        nextButton = this.view?.findViewById(R.id.next)
        nextButton?.setOnClickListener(this)

        this.view?.findViewById<View>(R.id.title_back)?.setOnClickListener(this)
        titleView = this.view?.findViewById<TextView>(R.id.title)
        accountInput = this.view?.findViewById(R.id.et_account)
        // The cast is non-null, so a missing or differently typed argument throws here, before any
        // view state is set up.
        accountInfo =
            arguments?.getSerializable("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo
        areaCode = accountInfo!!.areaCode
        countryCodeView = this.view?.findViewById(R.id.country_code)
        countryCodeView?.setOnClickListener(this)

        arguments?.getBoolean("ENABLE_SWITCH")
        protocolView = this.view?.findViewById(R.id.protocol)
        protocolUrlView = this.view?.findViewById(R.id.protocol_url)
        protocolView?.setOnClickListener(this)
        countryListIcon = this.view?.findViewById(R.id.iv_country_list)
        countryListIcon?.setOnClickListener(this)
        inputTextLayout = this.view?.findViewById(R.id.input_text)
        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (accountInfo?.accountType === UniAccountUniversalInfo.AccountType.Phone) {
            countryCodeView?.visibility = View.VISIBLE
            countryListIcon?.visibility = View.VISIBLE
            accountInput?.inputType = InputType.TYPE_CLASS_NUMBER
            accountInput?.hint = getString(R.string.user_register_or_forget_pwd_please_input_phone)
            titleView?.text = getString(R.string.user_account_info_bind_phone_number)
        } else {
            countryCodeView?.visibility = View.GONE
            countryListIcon?.visibility = View.GONE
            accountInput?.inputType = InputType.TYPE_CLASS_TEXT
            accountInput?.hint = getString(R.string.user_register_or_forget_pwd_please_input_email)
            titleView?.text = getString(R.string.me_title_input_change_email)
        }
        // For a null area code the safe call yields null, which is not false, so the else branch
        // sets the text to null. Otherwise "86" is shown as "+86" and "+86" is shown unchanged.
        if (accountInfo?.areaCode?.startsWith("+") == false) {
            countryCodeView?.text = "+" + accountInfo?.areaCode
        } else {
            countryCodeView?.text = accountInfo?.areaCode
        }
        // In right-to-left layouts the checkbox icon sits on the end side, and otherwise on the
        // start side. The protocol click handler repeats this choice when the icon changes.
        if (ViewUtil.isRtl(requireContext())) {
            protocolView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.login_checkbox_small_n,
                0
            )
        } else {
            protocolView?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_checkbox_small_n,
                0,
                0,
                0
            )
        }
        // The tag holds whether the agreement checkbox is checked
        protocolView!!.tag = false
        var servicePolicy: String
        var privacyPolicy: String
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            servicePolicy = resources.getString(R.string.user_register_service_policy1)
            privacyPolicy = resources.getString(R.string.user_register_privacy_policy1)
        } else {
            servicePolicy = resources.getString(R.string.user_lorreno_service_policy1)
            privacyPolicy = resources.getString(R.string.imou_privacy_policy)
        }
        val and = resources.getString(R.string.and)
        val serviceClickableSpan = ChangeAccountLinkSpan(this, 0)
        val privacyClickableSpan = MineLinkSpan(this, 1)
        val andClickableSpan = ChangeAccountLinkSpan(this, 1)
        // The three pieces are joined with no separators, so each span starts where the earlier
        // pieces end. With lengths 10, 3 and 12, the spans cover 0–10, 10–13 and 13–25.
        val check_tips = servicePolicy + and + privacyPolicy
        val span = SpannableString(check_tips)
        // Empty pieces are skipped because a zero-length span would leave nothing to tap.
        if (!TextUtils.isEmpty(servicePolicy)) {
            span.setSpan(
                serviceClickableSpan,
                0,
                servicePolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!TextUtils.isEmpty(and)) {
            span.setSpan(
                andClickableSpan,
                servicePolicy.length,
                servicePolicy.length + and.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!TextUtils.isEmpty(privacyPolicy)) {
            span.setSpan(
                privacyClickableSpan,
                servicePolicy.length + and.length,
                servicePolicy.length + and.length + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        protocolUrlView?.text = span
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the pressed-link colour.
        protocolUrlView?.movementMethod = LinkMovementMethod.getInstance()
        protocolUrlView?.highlightColor = Color.TRANSPARENT
        countryAdapter = CountryAdapter(requireContext())
        countries = ArrayList()
        // Counts 1..size and reads every list at i - 1, so countryNames and phoneCodesWithPlus
        // must be at least as long as the ISO list.
        for (i in 1..PhoneCountryUtils.getSupportPhoneCountryListIso().size) {
            val data = CountryInfo.CountryBean()
            data.name = PhoneCountryUtils.countryNames.get(i - 1)
            data.isoCode = PhoneCountryUtils.getSupportPhoneCountryListIso().get(i - 1)
            data.callingCode = PhoneCountryUtils.phoneCodesWithPlus.get(i - 1)
            countries!!.add(data)
        }

        countryAdapter?.countries = countries
        countryAdapter?.notifyDataSetChanged()
        var selectedIndex = -1
        for (i in 1..PhoneCountryUtils.getSupportPhoneCountryListIso().size) {
            // Strips "+" from the stored code and compares it with the plain phoneCodes. If
            // several countries share a code, the last match wins: with "+1" the selection lands
            // on whichever code-1 country comes last.
            if (accountInfo?.areaCode?.replace("+", "").equals(
                    PhoneCountryUtils.phoneCodes.get(i - 1),
                    ignoreCase = true
                )
            ) {
                countryAdapter?.selectedCode =
                    PhoneCountryUtils.getSupportPhoneCountryListIso().get(i - 1)
                selectedIndex = i - 1
            }
        }
        countryAdapter?.notifyDataSetChanged()

        // The popup layout is inflated with no parent; its size comes from the WRAP_CONTENT popup
        // below.
        val layout =
            (this@ChangeAccountFragment.activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.mobile_common_dorpdownligt_popupwindow, null, false)
        countryListView = layout.findViewById<View>(R.id.country_list_phone) as ListView?
        countryListView?.adapter = countryAdapter
        // selectedIndex stays -1 when no code matched, and in that case the list keeps its top
        // position.
        if (selectedIndex >= 0) {
            countryListView?.setSelection(selectedIndex)
        }
        countryPopup = android.widget.PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        countryListView?.onItemClickListener = ChangeAccountCountryListener(this)
        countryPopup?.setOnDismissListener(PopupDismissListener(1,this))
        // With a background set, plus outside touches and focus enabled, a touch outside the popup
        // dismisses it, which triggers the dismiss listener.
        countryPopup?.setBackgroundDrawable(resources.getDrawable(R.color.mobile_common_transparent))
        countryPopup?.isOutsideTouchable = true
        countryPopup?.isFocusable = true

        // Only afterTextChanged does any work: it recomputes the Next button state after each
        // edit.
        accountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                nextButton?.let {
                    it.isEnabled = isInputValid() && protocolView?.tag == true
                }
            }

        })
        nextButton?.let {
            it.isEnabled = isInputValid() && protocolView?.tag == true
        }
    }

    /**
     * On the Google channel, and in email mode, any non-blank input passes. Otherwise the trimmed
     * phone number must be exactly 11 characters: " 12345678901 " passes.
     */
    fun isInputValid(): Boolean {
        if (ChannelUtils.isGoogleChannel(requireContext())
            || accountInfo?.accountType != UniAccountUniversalInfo.AccountType.Phone
        ) {
            return !TextUtils.isEmpty(accountInput?.text.toString().trim())
        }
        return accountInput?.text.toString().trim().length == 11
    }


    override fun getRootLayoutId(): Int {
        return R.layout.input_account_fragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> {
                // With nothing on the back stack there is no earlier fragment to return to, so the
                // activity finishes. Otherwise the top entry is popped.
                if (activity?.supportFragmentManager?.backStackEntryCount == 0) {
                    requireActivity().finish()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
            R.id.next -> {
                // Stored account without its first character
                val oldAccount =
                    accountInfo?.account?.substring(1, accountInfo?.account?.length!!)
                // This looser match applies only to phone accounts: a stored "x123" and an input
                // of "123" count as the same number.
                if (oldAccount.equals(accountInput?.text.toString().trim())
                    && accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone
                ) {
                    ToastUtil.showToast(getString(R.string.user_account_info_the_same_phone_number))
                    return
                }
                // An exact match rejects both types, with a message chosen by account type.
                if (accountInfo?.account == accountInput?.text.toString().trim()) {
                    ToastUtil.showToast(
                        if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) getString(R.string.user_account_info_the_same_phone_number) else getString(
                            R.string.user_account_info_the_same_email_address
                        )
                    )
                    return
                }
                // This local shadows the field, which is then reached as this.accountInfo.
                var accountInfo: UniAccountUniversalInfo =
                    if (accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                        UniAccountUniversalInfo.createPhoneInfo(
                            accountInput?.text.toString().trim(),
                            UniAccountUniversalInfo.Usage.BindAccount
                        )
                    } else {
                        UniAccountUniversalInfo.createEmailInfo(
                            accountInput?.text.toString().trim(),
                            UniAccountUniversalInfo.Usage.BindAccount
                        )
                    }
                // The new info keeps the old area code without "+" and the old country. The
                // existence result arrives through the TypedCallback.
                accountInfo.areaCode = this.accountInfo?.areaCode?.replace("+", "")
                accountInfo.conutry = this.accountInfo?.conutry
                AppServices.requireAccountProvider().checkAccountExists(
                    accountInfo,
                    TypedCallback(
                        19,
                        this
                    )
                )
            }

            R.id.protocol -> {
                // Flips the boolean tag, swaps in the checked or unchecked icon for the current
                // layout direction and rechecks whether Next may be enabled.
                val sel = !(protocolView?.tag as Boolean)
                protocolView?.tag = sel
                val iconResId = if (sel) R.drawable.login_checkbox_small_n_seleted
                else R.drawable.login_checkbox_small_n
                if (ViewUtil.isRtl(requireContext())) {
                    protocolView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0)
                } else {
                    protocolView?.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
                }
                nextButton?.let {
                    it.isEnabled = isInputValid() && protocolView?.tag == true
                }
            }

            R.id.iv_country_list, R.id.country_code -> {
                // Hides the soft keyboard of the currently focused window before the country list
                // opens.
                inputMethodManager?.hideSoftInputFromWindow(
                    activity?.currentFocus?.windowToken,
                    0
                )


                if (popupShown == false) {
                    popupShown = true
                    // Drops the list below the input row and switches the arrow icon to its folded
                    // state.
                    countryPopup?.showAsDropDown(inputTextLayout)
                    countryListIcon?.setBackgroundResource(R.drawable.login_region_icon_fold)
                    countryListView?.visibility = View.VISIBLE
                }
            }
        }
    }


}
