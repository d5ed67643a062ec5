/*
 * Shows a dialog that asks for a new device password, checks it locally and, when it passes, sends
 * an encrypted modify request for the device. Callers set the title resources, deviceInfo and
 * channelInfo before the view is created. onCreateView binds the views, attaches
 * PasswordTextWatcher and wires the buttons. The watcher runs the text through StringUtil helpers
 * with a limit of 32 and enables confirm only at 8 to 32 characters. Confirm runs a chain of
 * checks that yields a state code, and only the accepted code builds a PasswordDialogHandler and a
 * PasswordModifyTask run through the HomeRepository client. adjustDialogLayout sizes the window on
 * resume and on configuration change.
 */
package com.lc.lib.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import app.config2.AppConfigHolder
import app.dialog.PasswordDialogHandler
import com.lc.lib.R
import com.lc.lib.base.BaseDialogFragment
import com.common.view.common_view.base.ClearPasswordEditText
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.model.HomeRepository
import com.lc.lib.model.PasswordModifyTask
import app.popup.CharFilter
import app.home.util.HomeDeviceUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.util.StringUtil
import app.util.ViewUtil
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern

@SuppressLint("ValidFragment")
open class SetPasswordInputDialog : BaseDialogFragment() {
    /**
     * Zero keeps the title text from the layout; any other value replaces it in onCreateView, so
     * it must be set before the view is created.
     */
    @JvmField
    @StringRes
    var titleResId = 0

    /**
     * Same rule as titleResId, applied to the view with id title1.
     */
    @JvmField
    @StringRes
    var subtitleResId = 0

    @JvmField
    var errorTipView: TextView? = null

    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var passwordInput: ClearPasswordEditText? = null

    @JvmField
    var cancelButton: TextView? = null

    /**
     * Needed by the confirm path: without it, or without its p2pConfig, pressing confirm only
     * hides the keyboard.
     */
    @JvmField
    var deviceInfo: HomeDeviceInfo? = null

    /**
     * Read with !! by the cancel button, so it must be set before cancel is pressed.
     */
    @JvmField
    var channelInfo: HomeChannelInfo? = null

    /**
     * Replaced by a new handler on each accepted confirm, and passed to PasswordModifyTask as both
     * callback arguments.
     */
    @JvmField
    var presenter: PasswordDialogHandler? = null

    @JvmField
    var confirmButton: TextView? = null

    /**
     * Does nothing when the fragment is detached or dismiss has already cleared the input
     * reference.
     */
    fun hideKeyboard() {
        val activity = activity
        if (activity != null && passwordInput != null) {
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(passwordInput!!.windowToken, 0)
        }
    }

    /**
     * Places the window above centre and sets its width to four fifths of the screen width in
     * portrait, or of the display height in landscape.
     */
    fun adjustDialogLayout() {
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        var layoutParams: WindowManager.LayoutParams? = null
        // A missing dialog or window throws and is only logged, leaving layoutParams null so the
        // rest is skipped.
        try {
            layoutParams = dialog!!.window!!.attributes
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (layoutParams != null) {
            // Negative y moves the window up; if ViewUtil.updateDensity returns 3.0, the offset is
            // -(3.0*100/3) = -100.
            val offset = (-ViewUtil.updateDensity(activity) * 100 / 3.0f).toInt()
            layoutParams.y = offset
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                val width = ViewUtil.getFourFifthsScreenWidth(activity)
                layoutParams.width = width
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val context: Context? = getActivity()
                // With no context the height falls back to -1, and -1*4/5 gives a width of 0 in
                // integer division.
                val height = context?.applicationContext?.resources?.displayMetrics?.heightPixels ?: -1
                // For example, a display 1080 pixels high gives a width of 864.
                layoutParams.width = height * 4 / 5
            } else {
                val width = ViewUtil.getFourFifthsScreenWidth(activity)
                layoutParams.width = width
            }
            // The changed attributes take effect only after being written back to the window.
            dialog!!.window!!.attributes = layoutParams
        }
    }

    /**
     * Clears the text after the dialog goes away and drops the references, so hideKeyboard does
     * nothing until onCreateView binds the views again.
     */
    final override fun dismiss() {
        super.dismiss()
        passwordInput?.setText("")
        progressBar = null
        passwordInput = null
    }

    /**
     * Clears the typed password before the base class handles the cancel.
     */
    final override fun onCancel(d: DialogInterface) {
        passwordInput?.setText("")
        super.onCancel(d)
    }

    /**
     * Recomputes the window size so a rotation switches between the portrait and landscape width
     * rules.
     */
    final override fun onConfigurationChanged(newOne: Configuration) {
        adjustDialogLayout()
        super.onConfigurationChanged(newOne)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_set_password, parent, false)
        val title = v.findViewById<TextView>(R.id.title)
        if (titleResId != 0) {
            title.text = title.resources.getString(titleResId)
        }
        val subtitle = v.findViewById<TextView>(R.id.title1)
        if (subtitleResId != 0) {
            subtitle.text = subtitle.resources.getString(subtitleResId)
        }
        progressBar = v.findViewById<View>(R.id.waiting_progressbar) as ProgressBar
        cancelButton = v.findViewById<View>(R.id.tv_cancel) as TextView
        confirmButton = v.findViewById<View>(R.id.tv_confirm) as TextView
        errorTipView = v.findViewById<View>(R.id.tv_error_tip) as TextView
        passwordInput = v.findViewById<View>(R.id.et_input_psw) as ClearPasswordEditText
        // Confirm starts disabled; PasswordTextWatcher enables it once the text is 8 to 32
        // characters.
        ViewUtil.setViewsEnabled(false, confirmButton)
        passwordInput!!.addTextChangedListener(textWatcher)
        // These filters last only until the first edit, when beforeTextChanged swaps them for a
        // single 32-character limit.
        passwordInput!!.filters = arrayOf<InputFilter>(
            CharFilter(0),
            InputFilter.LengthFilter(32)
        )
        passwordInput!!.setCopyAble(false)
        // Cancel clears the input, closes the dialog and saves the channel cache for the device
        // with the channel's id.
        cancelButton!!.setOnClickListener { _: View? ->
            passwordInput!!.setText("")
            hideKeyboard()
            dismiss()
            HomeDeviceUtils.saveChannelCache(deviceInfo, channelInfo!!.channelId)
        }
        confirmButton!!.setOnClickListener { _: View? ->
            hideKeyboard()
            val deviceInfo = deviceInfo
            val channelInfo = channelInfo
            var oldPassword = ""
            val input = passwordInput
            if (input != null) {
                oldPassword = input.text.toString()
            }
            // Without device info or its p2pConfig, confirm does nothing beyond hiding the
            // keyboard.
            if (deviceInfo != null && deviceInfo.p2pConfig != null) {
                val context: Context? = context
                // 59999: empty, 60003: length outside 8..32, 60002: one character class only,
                // 60005: too simple (long repeated run or listed in password.xml), 60000: accepted
                val state: Int = run check@{
                    if (TextUtils.isEmpty(oldPassword)) {
                        return@check 59999
                    }
                    if (oldPassword.length < 8 || oldPassword.length > 32) {
                        return@check 60003
                    }
                    // Each pattern matches when the whole password comes from one class (digits,
                    // lowercase, uppercase or the listed symbols), so abcdefgh gives 60002 while
                    // abcd1234 passes on.
                    if (Pattern.compile("[0-9]*").matcher(oldPassword).matches()
                        || Pattern.compile("[a-z]*").matcher(oldPassword).matches()
                        || Pattern.compile("[A-Z]*").matcher(oldPassword).matches()
                        || Pattern.compile("[\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*")
                            .matcher(oldPassword).matches()
                    ) {
                        return@check 60002
                    }
                    val username: String? = null
                    if (!TextUtils.isEmpty(username)) {
                        throw NullPointerException()
                    }
                    // runs of the same character repeated
                    val repeats = ArrayList<String>()
                    // The pattern finds each maximal run of two or more equal characters; in
                    // ab111111c it finds 111111, whose length 6 gives 60005.
                    val matcher = Pattern.compile("(.)\\1+").matcher(oldPassword)
                    while (matcher.find()) {
                        repeats.add(matcher.group())
                    }
                    if (repeats.any { it.length >= 6 }) {
                        return@check 60005
                    }
                    // weak passwords listed in the bundled asset
                    var weakPasswords: MutableList<String> = ArrayList()
                    // If the asset cannot be opened or parsed, the error is only logged and the
                    // list stays empty, so the password is accepted.
                    var stream: InputStream? = null
                    try {
                        val parser = Xml.newPullParser()
                        stream = context!!.assets.open("password.xml")
                        parser.setInput(stream, "utf-8")
                        var eventType = parser.eventType
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_DOCUMENT) {
                                weakPasswords = ArrayList()
                            } else if (eventType == XmlPullParser.START_TAG && "string" == parser.name) {
                                weakPasswords.add(parser.getAttributeValue(0))
                            }
                            eventType = parser.next()
                        }
                    } catch (e: XmlPullParserException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // An exact, case-sensitive match against the loaded list.
                    if (!weakPasswords.contains(oldPassword)) 60000 else 60005
                }
                // States 59999, 60002 and 60003 reach the else branch, which shows the same
                // too-simple toast as 60005.
                if (state != 59999 && state != 60002 && state != 60003) {
                    if (state == 60005) {
                        showToastResource(R.string.mobile_common_password_too_simple)
                    } else {
                        // The UI updates are skipped when the fragment isn't visible, but the
                        // request is still sent.
                        if (isVisible) {
                            progressBar!!.visibility = View.VISIBLE
                            errorTipView!!.visibility = View.GONE
                            confirmButton!!.isEnabled = false
                            errorTipView!!.text = null
                        }
                        presenter = PasswordDialogHandler(
                            this@SetPasswordInputDialog, deviceInfo, channelInfo
                        )
                        val repository = HomeRepository()
                        val deviceId = deviceInfo.deviceId
                        val p2pAccount = deviceInfo.p2pConfig.account
                        val p2pPassword = deviceInfo.p2pConfig.password
                        // The new password is encrypted with the configured IV and the device id
                        // before it is handed to the task.
                        val username = StringUtil.encryptPassword(AppConfigHolder.instance.config.encryptIv, oldPassword, deviceInfo.deviceId)
                        val callback = presenter
                        val task = PasswordModifyTask(
                            repository, callback, deviceId, p2pAccount, p2pPassword,
                            username, callback
                        )
                        val requestPresenter = repository.getClient()
                        // run the task on the background scheduler and deliver on the main thread;
                        // the subscription is registered with the repository's runner, so it is
                        // disposed together with its other requests.
                        requestPresenter.execute(task)
                    }
                } else {
                    showToastResource(R.string.mobile_common_password_too_simple)
                }
            }
        }
        return v
    }

    /**
     * Hides and empties the error tip so a reopened dialog starts without an old message.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        if (errorTipView != null) {
            errorTipView!!.visibility = View.GONE
            errorTipView!!.text = ""
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The window exists by now, so the layout is applied on each resume.
        adjustDialogLayout()
    }

    /**
     * One shared instance, so the watcher can be removed and re-added by identity inside its own
     * callbacks.
     */
    @JvmField
    var textWatcher: PasswordTextWatcher = PasswordTextWatcher(this)

    /**
     * Reads and writes the dialog's passwordInput with !!, so it must fire only while the view is
     * bound.
     */
    class PasswordTextWatcher(private val dialog: SetPasswordInputDialog) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Removing itself first keeps the edits made by limitInputBytes from calling this
            // watcher again.
            dialog.passwordInput!!.removeTextChangedListener(dialog.textWatcher)
            val input = s.toString()
            val formats = StringUtil.stripNonAsciiPrintable(input)
            // Passes the original length, the stripped text, the field and a limit of 32; any
            // change it makes to the field happens while the watcher is detached.
            StringUtil.limitInputBytes(
                s.length, formats,
                dialog.passwordInput!!, 32
            )
            dialog.passwordInput!!.addTextChangedListener(dialog.textWatcher)
            val text = dialog.passwordInput!!.text.toString()
            // Checks the text as it stands after limitInputBytes, so a 7-character entry keeps
            // confirm disabled and 8 characters enable it.
            ViewUtil.setViewsEnabled(text.length in 8..32, dialog.confirmButton)
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int,
            after: Int
        ) {
            // Drops the filters set in onCreateView, leaving only the 32-character length filter
            // for this and later edits; the watcher is detached while they change.
            dialog.passwordInput!!.removeTextChangedListener(dialog.textWatcher)
            dialog.passwordInput!!.filters[0] = null
            dialog.passwordInput!!.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(32)
            )
            dialog.passwordInput!!.addTextChangedListener(dialog.textWatcher)
        }

        override fun onTextChanged(
            s: CharSequence, start: Int, before: Int,
            count: Int
        ) {
        }
    }
}
