/*
 * Puts many callback interfaces into one class and picks each method's behaviour from the integer
 * kind, with target and context holding that kind's data. The secondary constructors set up kinds
 * 5, 9, 0, 11 and 10, and the other kinds are built through the primary constructor. The Rx
 * observer methods pass events on to the observer held in context, and they store the subscription
 * in the AtomicReference held in target. Each branch casts target or context to the type its kind
 * expects, so a call that does not match its kind throws ClassCastException.
 */
package com.tellaza.pad.mine.takephoto.model

import android.os.Bundle
import android.support.v4.media.OneLineHelpers
import android.text.TextUtils
import app.callback.MultiCallback
import app.push.dispatch.LinkageDispatchHandler
import app.push.dispatch2.RnHomeExecute
import app.task5.Startable
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.lc.lib.dispatch.callback.Callback
import com.lc.login.component.R
import com.lc.login.component.fragment.AccountLoginFragment
import com.lc.login.component.fragment.ForgetPwdFragment
import com.lc.login.component.fragment.LoginValidCodeNoOpListener
import com.lc.login.component.fragment.PhoneLoginOrRegisterFragment
import com.lc.login.component.fragment.QrCodeLoginFragment
import com.lc.login.component.provider.UserAccountHelper
import com.lc.push.dispatch.param.LinkageParam
import com.lc.push.dispatch.param.PropertyChangedParam
import com.lc.push.message.UniAlarmMessageInfo
import com.lc.stl.exception.BusinessException
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import net.melsatia.ResultCallback
import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import toast.ToastUtil
import app.util.Logger

/**
 * Routes every callback to the fragment or observer it was built for; [kind] selects the behaviour.
 */
class CallbackRouter(@JvmField val kind: Int, @JvmField val target: Any?, initialContext: Any?) : ResultCallback, Startable, CompletableObserver, SingleObserver<Any>, MaybeObserver<Any>, Callback<Any> {
    /**
     * The type of context depends on kind. It is the option string for 5, "type" for 9, the first
     * image or null for 0, the executor for 11, the alarm message for 10, and a listener for 6 to 8. (The
     * talk core, kind 12, is app.talk.TalkPresenter.)
     */
    @JvmField
    var context = initialContext

    /**
     * Wraps a single image in a one-element list, giving kind 0 with that image as context.
     */
    companion object {
        @JvmStatic
        fun fromImage(image: TImage): CallbackRouter {
            val images = ArrayList<TImage>(1)
            images.add(image)
            return CallbackRouter(images)
        }
    }

    /**
     * Kind 5 keeps the raw option string as context and fills target with its comma-split parts;
     * for example, "GetZoomFocus,AudioEncodeOff" gives a two-element list.
     */
    constructor(options: String) : this(5, ArrayList<String>(), options) {
        @Suppress("UNCHECKED_CAST")
        val list = target as ArrayList<String>
        list.clear()
        list.addAll(options.split(","))
    }

    /**
     * Kind 9 uses target as the indent (four spaces) and context as the discriminator ("type") in
     * toString.
     */
    constructor() : this(9, "    ", "type")


    /**
     * A null or empty list leaves context null.
     */
    constructor(list: ArrayList<TImage>?) : this(0, list, list?.firstOrNull())

    /**
     * Kind 11 holds the parameter in target and the executor in context, and onSuccess starts the
     * home module with that parameter.
     */
    constructor(execute: RnHomeExecute, param: PropertyChangedParam) : this(11, param, execute)

    /**
     * The handler is not kept; info is handed on once the device has loaded.
     */
    constructor(dispatchHandler: LinkageDispatchHandler, param: LinkageParam, info: UniAlarmMessageInfo) : this(10, param, info)

    /**
     * This is a case-sensitive substring test on the whole option string, so "Zoom" matches
     * "GetZoomFocus". Context must be a String, as it is for kinds 5 and 9.
     */
    fun containsOption(option: String): Boolean {
        return (context as String).contains(option, false)
    }

    fun hasZoomFocus(): Boolean {
        return (context as String).contains("GetZoomFocus", false)
    }

    /**
     * The result is true unless the substring is present; an empty option string gives true.
     */
    fun isAudioEncodeOn(): Boolean {
        return !(context as String).contains("AudioEncodeOff", false)
    }

    /**
     * Kind 6 goes to a CompletableObserver; every other kind expects a MaybeObserver in context.
     */
    override fun onComplete() {
        when (kind) {
            6 -> {
                (context as CompletableObserver).onComplete()
            }

            else -> {
                (context as MaybeObserver<Any>).onComplete()
            }
        }
    }

    override fun onError(error: Throwable) {
        // Kind 6 goes to a CompletableObserver, kind 7 to a SingleObserver, and every other kind
        // to a MaybeObserver.
        when (kind) {
            6 -> {
                (context as CompletableObserver).onError(error)
            }

            7 -> {
                (context as SingleObserver<Any>).onError(error)
            }

            else -> {
                (context as MaybeObserver<Any>).onError(error)
            }
        }
    }

    private fun clearState() {}

    private fun reportResult(first: String, second: String) {}

    override fun onSuccess(t: Any) {
        when (kind) {
            1 -> {
                val fragment = target as AccountLoginFragment
                // A detached fragment gets no dialog dismissal and no update check.
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.dismissProgressDialog()
                    AccountLoginFragment.checkAppUpdate(fragment)
                }
            }

            4 -> {
                val fragment = target as QrCodeLoginFragment
                fragment.loadingDialog?.dismissLoading()
                Logger.debug(UserAccountHelper.TAG, "======enter business======")
                val activity = fragment.activity
                // Only a finishing activity skips the request; a null activity still sends it.
                if (activity == null || !activity.isFinishing) {
                    Logger.debug(UserAccountHelper.TAG, "login:    LoginFragment checkUpdate start:" + System.currentTimeMillis())
                    // The version info result goes to a MultiCallback built with mode 4 around
                    // this fragment.
                    AppServices.requireMineProvider().getAppVersionInfo(MultiCallback(4, fragment))
                }
            }

            7 -> {
                (context as SingleObserver<Any>).onSuccess(t)
            }

            8 -> {
                (context as MaybeObserver<Any>).onSuccess(t)
            }

            10 -> {
                // The flag passed on is true exactly when the parameter's apid is non-empty.
                val apidIsEmpty = TextUtils.isEmpty((target as LinkageParam).apid)
                MiscHelpers.handleAlarmViewAction(context as UniAlarmMessageInfo, !apidIsEmpty)
            }

            else -> {
                // Kind 11 reaches this branch, and here target must be a PropertyChangedParam.
                RnHomeExecute.startRnHomeModule(target as PropertyChangedParam)
            }
        }
    }

    override fun onError2(e: Exception?) {
        when (kind) {
            1 -> {
                val fragment = target as AccountLoginFragment
                fragment.dismissProgressDialog()
                if (e is BusinessException) {
                    // For kind 1, context holds the account string, or null.
                    AccountLoginFragment.handleLoginFailure(fragment, e, context as String?)
                }
            }

            else -> {
                val fragment = target as QrCodeLoginFragment
                fragment.loadingDialog?.dismissLoading()
                if (e is BusinessException) {
                    // For this branch, context is a Ref.ObjectRef whose element holds the account.
                    val account = (context as Ref.ObjectRef<*>).element as String?
                    val tag = UserAccountHelper.TAG
                    OneLineHelpers.logDebug(e.errorCode, "processLoginFail-errorCode::", tag)
                    val errorCode = e.errorCode
                    // Code 22001 shows a toast, code 2033 clears the account from the QR loader,
                    // and codes 2026 and 2032 open the image code dialog. Any other code only
                    // dismisses the loading view.
                    if (errorCode == 22001) {
                        ToastUtil.show(fragment.getString(R.string.mobile_common_bec_common_account_error))
                    } else if (errorCode == 2033) {
                        if (account != null) fragment.qrCodeLoader?.clearAccount(account)
                    } else if (errorCode == 2026 || errorCode == 2032) {
                        // With no activity, the dialog is skipped.
                        val activity = fragment.activity ?: return
                        val listener = LoginValidCodeNoOpListener()
                        // A dialog already registered under this tag is reconfigured (and shown
                        // unless it already is) instead of creating a second one.
                        var dialog = activity.supportFragmentManager
                            .findFragmentByTag("IMAGE_VALID_CODE_DIALOG") as LCImageValidCodeDialog?
                        if (dialog == null) {
                            dialog = LCImageValidCodeDialog()
                        }
                        dialog.validListener = listener
                        dialog.validCode = "Login"
                        if (!dialog.isAdded) {
                            dialog.show(activity.supportFragmentManager, "IMAGE_VALID_CODE_DIALOG")
                        }
                    }
                }
            }
        }
    }

    override fun onFail(code: String?, message: String?) {
        when (kind) {
            // Kind 10 ignores the failure, and every other kind shows the device-not-in-account
            // toast.
            10 -> {}
            else -> {
                toast.ToastUtil.show(com.lc.push.R.string.device_not_in_your_account)
            }
        }
    }

    override fun start() {
        when (kind) {
            2 -> {
                val fragment = target as ForgetPwdFragment
                if (fragment.isAdded && fragment.activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("USER_VERIFICATION_PARAMETER", context as UniAccountUniversalInfo?)
                    bundle.putString("PAGE_FROM", "Forgetpassword")
                    val manager = fragment.activity?.supportFragmentManager
                    val transaction = manager?.beginTransaction()
                    fragment.verificationFragment?.arguments = bundle
                    // verificationFragment must be non-null here, or this line throws.
                    transaction?.replace(R.id.content, fragment.verificationFragment!!)
                    transaction?.addToBackStack(null)
                    // commitAllowingStateLoss lets the replace happen even after state has been
                    // saved, at the cost of possibly losing it if the activity is restored.
                    transaction?.commitAllowingStateLoss()
                }
            }

            else -> {
                // The progress dialog is dismissed even when the fragment is no longer added.
                val fragment = target as PhoneLoginOrRegisterFragment
                fragment.dismissProgressDialog()
                if (fragment.isAdded && fragment.activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("USER_VERIFICATION_PARAMETER", context as UniAccountUniversalInfo?)
                    fragment.verificationFragment?.arguments = bundle
                    val manager = fragment.activity?.supportFragmentManager
                    val transaction = manager?.beginTransaction()
                    transaction?.replace(R.id.content, fragment.verificationFragment!!)
                    transaction?.addToBackStack(null)
                    transaction?.commitAllowingStateLoss()
                }
            }
        }
    }

    override fun stop() {
        when (kind) {
            // Kind 2 does nothing on stop.
            2 -> {}
            else -> {
                (target as PhoneLoginOrRegisterFragment).dismissProgressDialog()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            6 -> {
                // DisposableHelper.replace swaps in the new disposable without disposing the old
                // one. If the reference was already disposed, the new one is disposed instead. All
                // three branches do the same thing.
                DisposableHelper.replace(target as AtomicReference<Disposable>, disposable)
            }

            7 -> {
                DisposableHelper.replace(target as AtomicReference<Disposable>, disposable)
            }

            else -> {
                DisposableHelper.replace(target as AtomicReference<Disposable>, disposable)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            9 -> {
                // The result is a fixed JSON configuration text with the indent and the
                // discriminator inserted. For the no-argument constructor it reads
                // prettyPrintIndent='    ' and classDiscriminator='type'.
                val builder = StringBuilder("JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=true, prettyPrintIndent='")
                    .append(target as String?)
                    .append("', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='")
                TransitionInterpolator.appendAndBuild(context as String?,
                    "', allowSpecialFloatingPointValues=false)", builder)
            }

            else -> super.toString()
        }
    }
}
