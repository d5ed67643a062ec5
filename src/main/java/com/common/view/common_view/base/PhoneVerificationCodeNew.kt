/*
 * Six-cell verification code input. A cursorless EditText takes input and gets a CodeTextWatcher,
 * key listener and focus listener built with this view. The entered pieces live in codes;
 * refreshCodeViews shows the first six one per TextView, and phoneCode joins them all. setCopyAble
 * decides whether this view's action-mode callback blocks the selection menu.
 */
package com.common.view.common_view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.tellaza.base.R

import com.tellaza.pad.home.TvHomeKeyListener

class PhoneVerificationCodeNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),ActionMode.Callback {

    var lengthListener: PhoneCodeLengthListener? = null
    val petCodeEdit: EditText
    /**
     * List order is display order; entries past the sixth are still joined into phoneCode but
     * never shown.
     */
    val codes: MutableList<String> = ArrayList()

    /**
     * Cells are blanked before the listener is called, so the listener sees a size of 0.
     */
    fun clearCode() {
        codes.clear()
        refreshCodeViews()
        if (lengthListener != null) {
            lengthListener!!.onLengthChanged()
        }
    }

    private val codeText1: TextView
    private val codeText2: TextView
    private val codeText3: TextView
    private val codeText4: TextView
    private val codeText5: TextView
    private val codeText6: TextView

    /**
     * Example: codes ["4","7"] shows 4 and 7 in cells one and two and blanks cells three to six.
     */
    fun refreshCodeViews() {
        val code1 = if (codes.size >= 1) codes[0] else ""
        val code2 = if (codes.size >= 2) codes[1] else ""
        val code3 = if (codes.size >= 3) codes[2] else ""
        val code4 = if (codes.size >= 4) codes[3] else ""
        val code5 = if (codes.size >= 5) codes[4] else ""
        val code6 = if (codes.size >= 6) codes[5] else ""
        codeText1.text = code1
        codeText2.text = code2
        codeText3.text = code3
        codeText4.text = code4
        codeText5.text = code5
        codeText6.text = code6
    }

    /**
     * Never actually null despite the nullable return type.
     */
    fun getLength(): Int? = codes.size

    /**
     * Example: ["1","2","3"] gives "123"; an empty list gives "".
     */
    val phoneCode: String
        get() {
            val builder = StringBuilder()
            for (code in codes) {
                builder.append(code)
            }

            return builder.toString()
        }

    interface FocusChangeListener


    fun setFocusChange(phoneFocusListener: FocusChangeListener?) {
        // Focus changes are not tracked.
    }

    fun setPhoneCodeLengthChangeListener(listener: PhoneCodeLengthListener?) {
        this.lengthListener = listener
    }

    /**
     * When false, this view becomes the selection callback, and onCreateActionMode returning false
     * makes Android abandon the copy/paste mode.
     */
    fun setCopyAble(copyAble: Boolean) {
        petCodeEdit.isLongClickable = copyAble
        petCodeEdit.setTextIsSelectable(copyAble)
        if (copyAble) {
            petCodeEdit.customSelectionActionModeCallback = null
        } else {
            petCodeEdit.customSelectionActionModeCallback = this
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    interface PhoneCodeLengthListener {
        fun onLengthChanged()
    }

    /**
     * Inflating with this as root attaches the layout to this view; the six cells and the EditText
     * must be found here before listeners referencing this view are attached.
     */
    init {
        val v = LayoutInflater.from(context).inflate(R.layout.phone_code_new, this)
        codeText1 = v.findViewById<TextView>(R.id.tv_code1)
        codeText2 = v.findViewById<TextView>(R.id.tv_code2)
        codeText3 = v.findViewById<TextView>(R.id.tv_code3)
        codeText4= v.findViewById<TextView>(R.id.tv_code4)
        codeText5 = v.findViewById<TextView>(R.id.tv_code5)
        codeText6 = v.findViewById<TextView>(R.id.tv_code6)
        petCodeEdit =  v.findViewById<EditText>(R.id.pet_code).apply {
            isCursorVisible = false
        }
        petCodeEdit.addTextChangedListener(CodeTextWatcher(this))
        petCodeEdit.setOnKeyListener(TvHomeKeyListener(2, this))
        petCodeEdit.onFocusChangeListener = app.ui.handlers.FocusChangeListener(3, this)
    }

    companion object {
        const val DEFAULT_LENGTH: Int =0

    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

}
