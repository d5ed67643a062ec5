/*
 * Shows the signed-in account's profile (avatar, nickname, gender, birthday, area, phone and
 * WeChat binding) and lets the user start binding or changing the phone, or unbinding WeChat.
 * afterViewBind finds every label and fills it from the account provider's cached UniUserInfo,
 * then asks the provider for a fresh copy. UserInfoLoaded stores that copy and calls
 * refreshUserInfo, which applies the same display rules to the already-found views. Pull to
 * refresh and onActivityResult use the same order: cached read, redraw, then an async request. The
 * userInfo field is the shared state every label is drawn from, so it must be replaced before
 * refreshUserInfo runs.
 */
package com.tellaza.pad.mine.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.common.view.common_view.LCAlertDialog
import com.common.view.view.common_view.widget.CircleImageView
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.tellaza.tv.mine.MineActivity
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.serialization.AppServices

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import event.WeiXinAuthCodeEvent
import net.melsatia.ResultCallback

import timer.PhoneCountryUtils

import app.util.StringUtil

import mine.callbacks.ChangeAccountCallback
import mine.callbacks.ChangeAccountDialogListener
import mine.callbacks.UserInfoDialogListener

class UserInfoFragment : BaseMineFragment(), View.OnClickListener {

    /**
     * A public field, set in afterViewBind; refreshUserInfo puts the loaded bitmap into it.
     */
    @JvmField var headImageView: CircleImageView? = null
    private var nicknameView: TextView? = null
    private var sexView: TextView? = null
    private var birthdayView: TextView? = null
    private var areaView: TextView? = null
    private var phoneView: TextView? = null
    private var bindPhoneView: TextView? = null
    private var bindThirdLayout: RelativeLayout? = null
    private var weixinView: TextView? = null
    /**
     * Every label is drawn from this field. It is replaced by the cached provider read on bind, on
     * pull to refresh and on activity result, and by the server result in UserInfoLoaded.
     */
    @JvmField var userInfo: UniUserInfo? = null
    @JvmField var initialized = false
    @JvmField val requestCode = 10001
    /**
     * 接收微信发送过来的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptWeiXinAuthCode(event: WeiXinAuthCodeEvent) {
        // 当前实现直接抛出空指针异常
        throw NullPointerException()
    }

    override fun afterViewBind(contentView: View?, savedInstance: Bundle?) {
        super.afterViewBind(contentView, savedInstance)
        // The cached copy is read synchronously so the screen is filled at once; the async request
        // at the end of this method replaces it later.
        userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
        contentView?.findViewById<View>(R.id.head_img_layout)?.setOnClickListener(this)
        headImageView = contentView?.findViewById(R.id.head_img)
        // The default head stays in place until an avatar load completes.
        headImageView?.setImageResource(com.tellaza.pad.mine.R.mipmap.mobile_common_default_user_head)
        //加载头像
        userInfo?.let { userInfo ->
            if (userInfo.userIcon != null) {
                val imageLoader = ImageLoader.getInstance()
                // The load starts only when userIcon is non-null, but the URL requested is
                // headIconUrl.
                imageLoader.loadImage(userInfo!!.headIconUrl, ChangeAccountCallback(this))
            }
        }

        // 昵称
        contentView?.findViewById<View>(R.id.nickname_layout)?.setOnClickListener(this)
        nicknameView = contentView?.findViewById(R.id.nickname_tv)
        val nickname =
            if (TextUtils.isEmpty(userInfo?.nickName)) getString(R.string.no_setting) else userInfo?.nickName
        nicknameView?.setText(nickname)
        // 性别

        contentView?.findViewById<View>(R.id.sex_layout)?.setOnClickListener(this)
        sexView = contentView?.findViewById(R.id.sex_tv)
        if (TextUtils.isEmpty(userInfo?.gender)) {
            sexView?.setText(R.string.user_account_info_no_tip)
        } else {
            // Only the exact value "female" shows the female label; any other non-empty value, for
            // example "unknown", shows male.
            if ("female" == userInfo?.gender) {
                sexView?.setText(R.string.mobile_common_sex_female)
            } else {
                sexView?.setText(R.string.mobile_common_sex_male)
            }
        }
        // 生日

        contentView?.findViewById<View>(R.id.birthday_layout)?.setOnClickListener(this)
        birthdayView = contentView?.findViewById(R.id.birthday_tv)
        if (TextUtils.isEmpty(userInfo?.birthday)) {
            birthdayView?.setText(R.string.user_account_info_no_tip)
        } else {
            birthdayView?.setText(userInfo?.birthday)
        }

        // 区域
        contentView?.findViewById<View>(R.id.area_layout)?.setOnClickListener(this)
        areaView = contentView?.findViewById(R.id.area_tv)
        // The area is shown only when both names are present. Province "A" and city "B" give
        // "A-B"; if either is empty, the not-set tip is shown.
        if (TextUtils.isEmpty(userInfo?.cityName) || TextUtils.isEmpty(userInfo?.provinceName)) {
            areaView?.setText(R.string.user_account_info_no_tip)
        } else {
            val area: String = userInfo?.provinceName + "-" + userInfo?.cityName
            areaView?.setText(area)
        }

        // 手机号
        phoneView = contentView?.findViewById(R.id.tv_phone)
        bindPhoneView = contentView?.findViewById(R.id.tv_bindphone)
        bindPhoneView?.setOnClickListener(this)
        // The selected state of the bind button tells the two phone cases apart: unselected with
        // the bind label when no phone exists, selected with the change label when one does.
        if (TextUtils.isEmpty(userInfo?.getPhone())) {
            phoneView?.visibility = View.GONE
            bindPhoneView?.setSelected(false)
            bindPhoneView?.setText(R.string.user_account_info_bind)
        } else {
            showBoundPhone()
        }

        // 第三方绑定
        bindThirdLayout = contentView?.findViewById(R.id.rl_bind_third)
        weixinView = contentView?.findViewById(R.id.tv_weixin)
        contentView?.findViewById<View>(R.id.tv_bind_weixin)?.setOnClickListener(this)
        val weixinName = userInfo?.weixinName
        if (TextUtils.isEmpty(weixinName)) {
            weixinView?.setText(R.string.user_account_info_wechat_nickname)
            // This only hides the binding row; refreshUserInfo is the path that makes it visible
            // again when a WeChat name appears.
            bindThirdLayout?.setVisibility(View.GONE)
        } else {
            weixinView?.setText(weixinName)
        }

        //刷新数据
        observer = requireView().findViewById(R.id.refreshLayout)
        // A pull first redraws from the cached info, then requests fresh data; UserInfoLoaded ends
        // the refresh on success or error.
        observer?.setRefreshListener {
            userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
            refreshUserInfo()
            AppServices.requireAccountProvider().getUserInfoAsync(UserInfoLoaded())
        }
        //请求刷新
        AppServices.requireAccountProvider().getUserInfoAsync(UserInfoLoaded())
    }

    override fun getRootLayoutId(): Int {
        return R.layout.userinfo_pull_layout
    }

    /**
     * Shared by both fill paths whenever a phone exists. It shows the number row and masks the
     * number together with the account's area code.
     */
    fun showBoundPhone() {
        phoneView?.visibility = View.VISIBLE
        bindPhoneView?.setSelected(true)
        bindPhoneView?.setText(R.string.user_account_info_change)
        // A null phone becomes an empty string before masking.
        val phone = userInfo?.getPhone() ?: ""
        phoneView?.setText(StringUtil.maskPhoneNumber(phone, userInfo?.areaCode))
    }

    /**
     * Repeats the rules of afterViewBind on the views found there. Those views must be bound
     * first; otherwise the null-safe calls simply skip them. Unlike the bind path, it also shows
     * the WeChat row again when a name exists.
     */
    fun refreshUserInfo() {
        //加载头像
        userInfo?.let { userInfo ->
            if (userInfo.userIcon != null) {
                val imageLoader = ImageLoader.getInstance()
                imageLoader.loadImage(
                    userInfo!!.headIconUrl,
                    object : ImageLoadingListener {
                        // Start, cancel and failure do nothing, so the image already shown stays.
                        override fun onLoadingStarted(s: String?, view: View?) {}
                        override fun onLoadingCancelled(s: String?, view: View?) {}
                        override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {}
                        override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                            headImageView?.setImageBitmap(bitmap)
                        }
                    })
            }
        }

        // 昵称
        val nickname =
            if (TextUtils.isEmpty(userInfo?.nickName)) getString(R.string.no_setting) else userInfo?.nickName
        nicknameView?.setText(nickname)

        // 性别
        if (TextUtils.isEmpty(userInfo?.gender)) {
            sexView?.setText(R.string.user_account_info_no_tip)
        } else {
            if ("female" == userInfo?.gender) {
                sexView?.setText(R.string.mobile_common_sex_female)
            } else {
                sexView?.setText(R.string.mobile_common_sex_male)
            }
        }

        // 生日
        if (TextUtils.isEmpty(userInfo?.birthday)) {
            birthdayView?.setText(R.string.user_account_info_no_tip)
        } else {
            birthdayView?.setText(userInfo?.birthday)
        }

        // 区域
        if (TextUtils.isEmpty(userInfo?.cityName) || TextUtils.isEmpty(userInfo?.provinceName)) {
            areaView?.setText(R.string.user_account_info_no_tip)
        } else {
            val area: String = userInfo?.provinceName + "-" + userInfo?.cityName
            areaView?.setText(area)
        }

        // 手机号
        if (TextUtils.isEmpty(userInfo?.getPhone())) {
            phoneView?.visibility = View.GONE
            bindPhoneView?.setSelected(false)
            bindPhoneView?.setText(R.string.user_account_info_bind)
        } else {
            showBoundPhone()
        }

        // 第三方绑定
        val weixinName = userInfo?.weixinName
        if (TextUtils.isEmpty(weixinName)) {
            weixinView?.setText(R.string.user_account_info_wechat_nickname)
            bindThirdLayout?.setVisibility(View.GONE)
        } else {
            weixinView?.setText(weixinName)
            bindThirdLayout?.setVisibility(View.VISIBLE)
        }
    }


    /**
     * Both codes are ignored. Any returning activity, including the phone-binding page started
     * with 10004, triggers a cached reread, a redraw and a server fetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
        refreshUserInfo()
        AppServices.requireAccountProvider().getUserInfoAsync(UserInfoLoaded())
    }

    /** 各条目的点击事件 */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // The click is recorded for analytics before it is dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // A null view gives a null id, which matches no branch.
        val id = view?.getId()
        // 头像、昵称、生日、区域的点击不做处理
        if (id == R.id.head_img_layout) {
        } else if (id == R.id.nickname_layout) {
        } else if (id == R.id.birthday_layout) {
        } else if (id == R.id.area_layout) {
        } else if (id == R.id.tv_bindphone) {
            /**
             * 判断手机号是否为空：
             * 为空则跳转绑定手机流程
             * 不为空则弹窗确认换绑
             */
            if (TextUtils.isEmpty(userInfo?.getPhone())) {
                // Without a phone, the binding page receives a phone-type verification object
                // whose area code is derived from the account's country.
                val verificationInfo = UniAccountUniversalInfo()
                verificationInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone)
                verificationInfo.setAreaCode(PhoneCountryUtils.toCountryCallingCode(userInfo?.country))

                val intent = Intent(
                    requireContext(),
                    MineActivity::class.java
                )
                val bundle = Bundle()
                bundle.putSerializable(
                    "USER_VERIFICATION_PARAMETER",
                    verificationInfo
                )
                // These bundle keys and the page marker are what MineActivity receives to choose
                // the binding page.
                bundle.putString("PAGE_FROM", "GoBindAccountPage")
                intent.putExtras(bundle)
                // Starting through the fragment sends the result back to this fragment's
                // onActivityResult.
                requireActivity().startActivityFromFragment(
                    this@UserInfoFragment, intent, 10004
                )
            } else {
                // With a phone already bound, a confirmation dialog opens first. Cancel has no
                // listener and only closes the dialog; the change button hands this fragment to
                // ChangeAccountDialogListener.
                val contentRes: Int = R.string.me_popup_content_change_telephone_number
                val builder = LCAlertDialog.Builder(requireContext())
                builder.setTitle(R.string.common_title)
                builder.setMessage(contentRes)
                builder.setLeftButton(R.string.common_cancel, null)
                builder.setRightButton(
                    R.string.user_account_info_change,
                    ChangeAccountDialogListener(this)
                )
                builder.create().show(
                    requireActivity().getSupportFragmentManager(),
                    null
                )
            }
        } else if (id == R.id.tv_bind_weixin) {
            /** 确认解除微信绑定 */
            val builder = LCAlertDialog.Builder(requireContext())
            builder.setTitle(R.string.common_title)
            builder.setMessage(R.string.user_account_info_do_you_confirm_to_unbind_wechat)
            builder.setLeftButton(R.string.common_cancel, null)
            builder.setRightButton(
                R.string.user_account_info_unbind,
                UserInfoDialogListener(this@UserInfoFragment)
            )
            builder.create().show(
                requireActivity().getSupportFragmentManager(),
                null
            )
        }
    }

    /** The account's info fetched again from the server is shown; a failed fetch keeps what is shown. Either ends the pull to refresh. */
    inner class UserInfoLoaded : ResultCallback {
        override fun onSuccess(result: Any?) {
            // A null result is stored too. It makes every label fall back to its not-set text and
            // skips the avatar load.
            userInfo = result as UniUserInfo?
            refreshUserInfo()
            observer?.dismiss()
        }

        /**
         * On error the current userInfo and labels are left as they are.
         */
        override fun onError2(exc: Exception?) {
            observer?.dismiss()
        }
    }
}
