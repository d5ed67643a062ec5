/*
 * Asks for a new file name in a dialog that Back and outside touches do not dismiss. The
 * constructor packs the title, default name and both button labels into the arguments Bundle,
 * which the fragment framework keeps across re-creation. bindView finds the views, fills the input
 * from that Bundle and wires the buttons and the text watcher; afterViewBind then reads the same
 * Bundle to label the title and buttons, or to hide those whose key is absent. afterViewBind
 * dereferences the view fields with !!, so bindView must have set them first.
 */
package com.tellaza.pad.ui

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.tellaza.pad.base.R
import com.lc.base.BaseDialogFragment
import app.ui.handlers.ClickHandler
import app.ui.handlers.FragmentTextWatcher
import app.dialogs.DialogClickListener2

/**
 * The title and button texts arrive as string resource ids and are stored as ints, then resolved
 * only when the views are bound.
 */
class LocalFileRenameDialog(
    defaultValue: String?,
    @StringRes titleRes: Int,
    @StringRes leftBtnTextRes: Int,
    @StringRes rightBtnTextRes: Int,
    listener: ((Any?) -> Any?)?
) : BaseDialogFragment() {
    /**
     * Filled by bindView; messageView is the second title view, hidden there by default.
     */
    var titleView: TextView? = null
    var messageView: TextView? = null
    var confirmView: TextView? = null
    var cancelView: TextView? = null

    /** For the framework's re-creation (rotation, process restore): the saved arguments are set after it; the listener is not kept. */
    constructor() : this(null, 0, 0, 0, null)

    override fun getRootLayoutId(): Int {
        return R.layout.playmodule_mobile_common_rename_dialog
    }

    val listener: ((Any?) -> Any?)?
    var inputView: EditText? = null
    val maxLength = 20
    val textWatcher: FragmentTextWatcher

    init {
        this.listener = listener
        // Created once per dialog with this fragment and tag 0, and attached to the input only
        // after its initial text is set.
        textWatcher = FragmentTextWatcher(this, 0)
        val bundle = Bundle()
        bundle.putInt("TITLE", titleRes)
        bundle.putString("DEFAULT_NAME", defaultValue)
        bundle.putInt("BOTTOM_TV_LEFT", leftBtnTextRes)
        bundle.putInt("BOTTOM_TV_RIGHT", rightBtnTextRes)
        arguments = bundle
        // Cancel is blocked here at the fragment level, again on the Dialog in onCreateDialog, and
        // outside touches are turned off in afterViewBind.
        setCancelable(false)
    }

    override fun bindView(view: View) {
        titleView = view.findViewById<TextView>(R.id.title)
        val title1: TextView? = view.findViewById<TextView>(R.id.title1)
        messageView = title1
        if (title1 != null) {
            title1.setVisibility(View.GONE)
        }
        val user_input: EditText? = view.findViewById<EditText>(R.id.et_user_input)
        inputView = user_input
        if (user_input != null) {
            // A bare TYPE_CLASS_TEXT, without the multi-line flag, makes the field single-line.
            user_input.setInputType(InputType.TYPE_CLASS_TEXT)
        }
        // Sets the field's width to 10 ems.
        inputView?.setEms(10)
        inputView?.setHint(R.string.mobile_common_file_video_rename_hint)
        inputView?.setVisibility(View.VISIBLE)
        val defaultValue = ""
        confirmView = view.findViewById<TextView>(R.id.tv_confirm)
        cancelView = view.findViewById<TextView>(R.id.tv_cancel)
        confirmView?.setOnClickListener(
            DialogClickListener2(
                3,
                this@LocalFileRenameDialog
            )
        )
        cancelView?.setOnClickListener(ClickHandler(2, this))
        // Reads DEFAULT_NAME from the arguments, the copy that survives re-creation, rather than
        // from the constructor parameter.
        inputView?.setText(
            if (arguments == null) defaultValue else requireArguments()
                .getString("DEFAULT_NAME")
        )
        val input = inputView
        if (input != null) {
            // Puts the cursor after the last character; for example, the text clip01 has length 6,
            // giving setSelection(6).
            val inputTextLength: Int = if (input.text != null) input.text.length else 0
            input.setSelection(inputTextLength)
        }
        // Attached after setText so that filling in the default name does not reach the watcher.
        inputView?.addTextChangedListener(textWatcher)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The Dialog's own flag is set as well, to match the fragment-level setCancelable(false)
        // from init.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = R.style.mobile_common_checks_dialog
        // Set in onCreate so the style is in place before DialogFragment builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, style)
    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
        val dialog: Dialog = getDialog()!!
        dialog.setCanceledOnTouchOutside(false)
        if (arguments != null) {
            // TITLE holds an Int resource id when set by the constructor; a String value is also
            // accepted and shown as literal text.
            if (requireArguments().containsKey("TITLE")) {
                val `object`: Any? = requireArguments().get("TITLE")
                if (`object` is Int) {
                    titleView!!.setText(`object`)
                } else if (`object` is String) {
                    titleView!!.setText(`object`)
                }
            } else {
                titleView!!.setVisibility(View.GONE)
            }
            // This class never puts MESSAGE, so messageView stays GONE from bindView unless the
            // arguments carry that key.
            if (requireArguments().containsKey("MESSAGE")) {
                val `object`: Any? = requireArguments().get("MESSAGE")
                if (`object` is Int) {
                    messageView!!.setText(`object`)
                } else if (`object` is String) {
                    messageView!!.setText(`object`)
                }
            }
            // init always puts both button keys, so the labels are set; a missing key hides that
            // button instead.
            if (requireArguments().containsKey("BOTTOM_TV_LEFT")) {
                cancelView!!.setText(requireArguments().getInt("BOTTOM_TV_LEFT"))
            } else {
                cancelView!!.setVisibility(View.GONE)
            }
            if (requireArguments().containsKey("BOTTOM_TV_RIGHT")) {
                confirmView!!.setText(requireArguments().getInt("BOTTOM_TV_RIGHT"))
            } else {
                confirmView!!.setVisibility(View.GONE)
            }
        }
    }
}
