/*
 * Runs a QR-code login screen. After the views are bound, it styles the titles, wires focus and
 * click handlers on the cards, and starts a lifecycle-bound loop that queries the login status
 * every 2 seconds. loadQrcode fetches a Base64 QR image from the account provider, draws it as a
 * rounded bitmap and stores the returned loginCode, which is what the loop sends. Loading and
 * showing the code are skipped while the download card has focus. Back moves focus to the login
 * card first and finishes the activity only when that card already has focus.
 */
package com.lc.login.component.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import app.drawable.RoundedBitmapDrawable
import app.ui.handlers.ClickHandler
import app.ui.handlers.FocusChangeListener
import app.ui.handlers.FocusHandler
import app.util.ChannelUtils
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.common.view.view.common_view.base.CommonLoadingDialog
import com.lc.login.component.R
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.lc.login.component.provider.UserAccountHelper
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.AppServices
import toast.ToastUtil
import net.melsatia.ResultCallback

class LoginFragment : BaseAccountFragment() {
    /**
     * When true, loadQrcode returns at once and the poll loop sends no query.
     */
    var queryPaused = false
    var codeCard: CardView? = null
    var downloadCard: CardView? = null
    var loginCard: CardView? = null
    var downloadImage: ImageView? = null
    var loginImage: ImageView? = null
    var qrcodeImage: ImageView? = null
    var loadingView: LottieAnimationView? = null

    var titleView: TextView? = null
    var descView: TextView? = null
    var downloadDescView: TextView? = null
    var loginDescView: TextView? = null
    var typeface: Typeface? = null
    var loginCardIcon: ImageView? = null
    var downloadCardIcon: ImageView? = null
    var qrcodeLayout: LinearLayout? = null
    /**
     * Null until the first successful QR load; the poll loop waits until it is non-empty.
     */
    var loginCode: String? = null

    /**
     * Built on first use, with no message line.
     */
    val loadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog(requireContext(), null as String?)
    }

    fun loadQrcode() {
        if (queryPaused || downloadCard?.hasFocus() == true) {
            return
        }
        // The pixel size of this dimension is used as both the width and the height of the
        // requested code.
        val size = (resources.getDimension(R.dimen.mobile_common_dp_200))
        loadingView?.let { it.show() }
        // The default placeholder stays visible while the request runs, and it is set again on
        // error.
        qrcodeImage?.setImageResource(R.drawable.login_img_qrcode_default_d)
        AppServices.requireAccountProvider().getLoginQRCode(size, size, object : ResultCallback {
            override fun onSuccess(response: Any) {
                loadingView?.let { it.hide() }
                // Focus is checked again in the reply because it may have moved to the download
                // card while the request was running.
                if (downloadCard?.hasFocus() == true) {
                    return // 如果 downloadCard 聚焦，不显示二维码
                }
                val info = response as GetLoginQRCodeInfo
                LogUtils.d(UserAccountHelper.TAG, "getLoginQRCode onSuccess ${info.getQRCodeImage()}")
                // If the bytes are not a decodable image, decodeByteArray returns null, drawable
                // stays null and setImageBitmap receives null.
                val decodedImage = Base64.decode(info.getQRCodeImage(), Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.size)
                val drawable = bitmap?.let { RoundedBitmapDrawable(it) }
                qrcodeImage?.setImageBitmap(drawable?.run {
                    // The rounded drawable is drawn into a new square ARGB_8888 bitmap with a side
                    // of the drawable's size, so the ImageView gets a plain bitmap.
                    Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888).also {
                        Canvas(it).apply {
                            // Inside run, setBounds and draw resolve to the drawable. It is drawn
                            // onto this Canvas, a square ARGB_8888 bitmap of size.
                            setBounds(0, 0, this@run.size, this@run.size)
                            draw(this)
                        }
                    }
                })
                qrcodeImage?.alpha = 1f
                // The loop in afterViewBind starts querying with this code on its next pass.
                loginCode = info.getLoginCode()
            }

            override fun onError2(exception: Exception) {
                loadingView?.let { it.hide() }
                if (downloadCard?.hasFocus() == true) {
                    return // 如果 downloadCard 聚焦，不显示二维码
                }
                // Any exception other than a BusinessException shows the generic tip.
                val e = exception as? BusinessException
                LogUtils.d(UserAccountHelper.TAG, "getLoginQRCode onFailure ${e?.errorCode}")
                qrcodeImage?.setImageResource(R.drawable.login_img_qrcode_default_d)
                // Error code 12 gets a fixed string resource; any other code, and any exception
                // that is not a BusinessException, gets the text from ErrorMessages.
                if (e?.errorCode == 12) {
                    ToastUtil.showRes(R.string.log_in_toast_code_get_fail)
                } else {
                    val errorMsg = ErrorMessages.getMessage(exception, context)
                    ToastUtil.showText(errorMsg)
                }
            }
        })
    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        // One typeface is loaded from assets and applied to the title, download and login text
        // views.
        typeface = Typeface.createFromAsset(resources.assets, "fonts/MiSans-Demibold.ttf")
        codeCard = view?.findViewById<CardView>(R.id.cvCode)
        qrcodeLayout = view?.findViewById<LinearLayout>(R.id.cvQrcode)
        downloadCard = view?.findViewById<CardView>(R.id.cvDownload)
        loginCard = view?.findViewById<CardView>(R.id.cvLogin)
        downloadImage = view?.findViewById<ImageView>(R.id.ivDownload)
        loginImage = view?.findViewById<ImageView>(R.id.ivLogin)
        qrcodeImage = view?.findViewById<ImageView>(R.id.ivQrcode)
        loadingView = view?.findViewById<LottieAnimationView>(R.id.loading)

        titleView = view?.findViewById<TextView>(R.id.title)
        descView = view?.findViewById<TextView>(R.id.tvDesc)
        downloadDescView = view?.findViewById<TextView>(R.id.tvDownloadDesc)
        loginDescView = view?.findViewById<TextView>(R.id.tvLoginDesc)

        loginCardIcon = view?.findViewById<ImageView>(R.id.cvLogin_icon)
        downloadCardIcon = view?.findViewById<ImageView>(R.id.cvDownload_icon)
        downloadDescView?.typeface = typeface
        loginDescView?.typeface = typeface
        titleView?.typeface = typeface

        // The fragment is the lifecycle owner here, so the dispatcher drops this callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (loginCard?.hasFocus() == true) {
                    activity?.finish()
                } else {
                    loginCard?.requestFocus()
                }
            }
        })

        var appName: String? = null
        // On the Google channel, appName is application_name with a leading space; otherwise it is
        // app_name_label with no space. The same value is appended to the title and fills the
        // login description format.
        if (ChannelUtils.isGoogleChannel(context)) {
            appName = " ${getString(R.string.application_name)}"
        } else {
            appName = getString(R.string.app_name_label)
        }
        titleView?.text = getString(R.string.common_login) + appName
        val loginppFormat = getString(R.string.user_login_with_app)
        val loginText = String.format(loginppFormat, appName)
        loginDescView?.text = loginText
        downloadDescView?.text = getString(R.string.user_download_app)
        // appName is assigned on both branches above, so !! cannot fail.
        loginCard?.setOnFocusChangeListener(FocusHandler(3, this@LoginFragment, appName!!))

        downloadCard?.setOnFocusChangeListener(FocusHighlightListener(0, this@LoginFragment))
        codeCard?.setOnFocusChangeListener(FocusChangeListener(2, this@LoginFragment))
        codeCard?.setOnClickListener(ClickHandler(6, this@LoginFragment))

        loadingDialog.setOnDismissListener(LoginDismissListener(this@LoginFragment))

        // The loop never exits by itself; it stops only when lifecycleScope is cancelled at
        // fragment destruction. The first query waits 2 seconds, and each later pass sleeps
        // another 2 seconds.
        lifecycleScope.launch {
            // poll the login status of the current qrcode
            delay(2000)
            while (true) {
                // Passes with no code yet, or with queryPaused set, only sleep, so polling
                // effectively begins after the first successful loadQrcode.
                if (!queryPaused && (!loginCode.isNullOrEmpty())) {
                    AppServices.requireAccountProvider()
                        .queryLoginQRCode(loginCode!!, QrLoginCallback(this@LoginFragment))
                }
                delay(2000)
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.qrcode_login_fragment
    }

    companion object {
        const val defaultCode = 0
    }

}
