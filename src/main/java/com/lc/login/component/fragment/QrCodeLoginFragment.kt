/*
 * Shows a login QR code and polls the account provider for its login status. refreshQrCode
 * requests a 192dp image, and retryQueryLoginStatus schedules one query a second later on the IO
 * dispatcher, replacing any pending one, only while isResumed is set. onResume restarts polling
 * when a token exists and isQrCodeValid is set. onPause, onDestroyView and the account-login tap
 * all call releaseLoginSession, which cancels the job and clears isResumed. navigateToMain stores
 * a flag, opens the main screen (forwarding extras when a pushAction key exists) and finishes the
 * activity with a result code.
 */
package com.lc.login.component.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.common.view.view.common_view.base.CommonLoadingDialog
import com.dh.user.data.UniAccountUniversalInfo
import com.lc.login.component.R
import com.lc.login.component.provider.UserAccountHelper

import app.core.MmkvCache
import app.callback.TypedCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.AppServices
import account.session.AccountSession

@Route(path = "/login/fragment/QrCodeLoginFragment")
public class QrCodeLoginFragment : BaseAccountFragment(), View.OnClickListener{
    var qrCodeImage: ImageView? = null
    var loadingBar: ProgressBar? = null
    /**
     * Created in afterViewBind; releaseLoginSession clears its client payload.
     */
    var qrCodeLoader: AccountSession? = null
    var loadingDialog: CommonLoadingDialog? = null
    /**
     * Empty or null means there is no code to poll, so onResume skips polling.
     */
    var qrCodeToken: String? = ""
    /** Cleared when the server reports the shown code expired. */
    var isQrCodeValid = true
    /**
     * Set in onResume and cleared in releaseLoginSession, so retries requested after a pause are
     * ignored.
     */
    private var isResumed = false
    /**
     * At most one pending query; each retry cancels the previous one.
     */
    private var pollJob: Job? = null

    override fun getRootLayoutId(): Int = R.layout.qrcodelogin_fragment

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        qrCodeImage = view?.findViewById(R.id.qrcode_image)
        val qrcodeCover = view?.findViewById<ImageView>(R.id.qrcode_cover)
        loadingBar = view?.findViewById(R.id.loading)

        qrCodeImage?.setOnClickListener(this)
        //默认图占位
        qrCodeImage?.setImageResource(R.drawable.login_img_qrcode_default_d)

        view?.findViewById<ImageView?>(R.id.icon_account)?.setOnClickListener(this)

        //实例化
        qrCodeLoader = AccountSession(requireContext(), UniAccountUniversalInfo.Usage.Login, QrCodeLoginCallback())

        // 自动刷新查询二维码
        refreshQrCode()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // An expired code (isQrCodeValid false) is not polled again; tapping the image calls
        // refreshQrCode.
        if (!qrCodeToken.isNullOrEmpty() && isQrCodeValid) {
            retryQueryLoginStatus()
        }
    }

    override fun onPause() {
        super.onPause()
        releaseLoginSession()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(UserAccountHelper.TAG, "onDestroyView")
        releaseLoginSession()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun refreshQrCode() {
        // The same dimension for both sides gives a square image.
        val qrCodeWidth = resources.getDimension(R.dimen.mobile_common_dp_192)
        val qrCodeHeight = resources.getDimension(R.dimen.mobile_common_dp_192)
        showLoading()
        // Restores the placeholder so the old code is not shown while the new one loads.
        qrCodeImage?.setImageResource(R.drawable.login_img_qrcode_default_d)
        AppServices.requireAccountProvider().getLoginQRCode(qrCodeWidth, qrCodeHeight, TypedCallback(4, this))
    }

    fun retryQueryLoginStatus() {
        if (!isResumed) {
            return
        }
        // 在IO线程执行耗时的操作
        pollJob?.cancel()
        // GlobalScope is not bound to the fragment's lifecycle, so the job must be cancelled
        // explicitly in releaseLoginSession.
        pollJob = GlobalScope.launch(Dispatchers.IO) {
            // Cancelling during this delay drops the query before it is sent.
            delay(1000L)
            // The token is read after the delay, so a token that changed in the meantime is the
            // one queried.
            qrCodeToken?.let {
                AppServices.requireAccountProvider().queryLoginQRCode(it, com.lc.login.component.fragment.QrCodeLoginCallback(this@QrCodeLoginFragment))
            }
        }
    }

    override fun showLoading() {
        loadingBar?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.icon_account) {
            val fm = (activity as FragmentActivity?)?.supportFragmentManager
            val beginTransaction = fm?.beginTransaction()
            // The cast throws if the route yields null or something other than a Fragment.
            val targetFragment = ARouter.getInstance().build("/login/fragment/AccountLoginFragment").navigation() as Fragment
            beginTransaction?.let {
                it.replace(R.id.content, targetFragment)
            }
            // Commits even after state is saved, without throwing, but the change may be lost on
            // restore.
            beginTransaction?.commitAllowingStateLoss()
            // Stops polling for this code once the account screen replaces it.
            releaseLoginSession()
        } else if (v?.id == R.id.qrcode_image) {
            refreshQrCode()
        }
    }

    fun releaseLoginSession() {
        qrCodeLoader?.let {
            it.client?.payload = null
        }
        loadingDialog?.let {
            it.dismissLoading()
        }
        pollJob?.cancel()
        pollJob = null
        // onResume must set this again before polling can resume.
        isResumed = false
    }

    class QrCodeLoginCallback : AccountSession.AccountCallback

    fun navigateToMain() {
        MmkvCache.getInstance("dh_data").putBoolean("IS_FROM_USER_AGREEMENT_STATUS_GET", true)
        AppServices.requireAccountProvider()
        // A missing intent or extras makes this false, so the plain navigation is used.
        if (activity?.intent?.extras?.containsKey("pushAction") == true) {
            ARouter.getInstance().build("/main/activity/MainActivity").with(activity?.intent?.extras).navigation(activity)
        } else {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation(activity)
        }
        activity?.also {
            // Sets the result before finishing so the caller receives it.
            it.setResult(10087)
            it.finish()
        }
    }
}
