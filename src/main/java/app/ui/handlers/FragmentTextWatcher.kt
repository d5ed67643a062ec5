/*
 * Serves as one text watcher for two fragments, chosen by mode. Mode 0 cleans the rename dialog's
 * input on every change. Any other mode only re-checks the bind account form's next button after
 * each change.
 */
package app.ui.handlers

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import app.util.StringUtil
import com.tellaza.pad.mine.fragment.BindAccountFragment
import com.tellaza.pad.ui.LocalFileRenameDialog

// Mode 0 watches the rename dialog input, any other mode the bind account form.
class FragmentTextWatcher(val fragment: Fragment, val mode: Int) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {
            0 -> {
                with (fragment as LocalFileRenameDialog) {
                    // The dialog's watcher is detached while the input is rewritten, so the edit
                    // does not fire onTextChanged again. It is reattached once the rewrite is
                    // done.
                    inputView!!.removeTextChangedListener(textWatcher)
                    val nameLength = s.length
                    val newName = StringUtil.stripUnsupportedChars(s.toString())!!
                    StringUtil.limitInputBytes(nameLength, newName, inputView!!, maxLength)
                    inputView!!.addTextChangedListener(textWatcher)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> return
            else -> {
                with (fragment as BindAccountFragment) {
                    // A null protocol check view, or any tag other than Boolean true, keeps the
                    // button disabled.
                    nextButton!!.isEnabled = isInputValid() && protocolCheckView?.tag == true
                }
            }
        }
    }

}
