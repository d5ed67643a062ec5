package app.popup

import android.text.InputFilter
import android.text.Spanned
import app.util.StringUtil

/**
 * Input filter of the account and password fields: typed or pasted characters that a password
 * can't hold (StringUtil.stripNonAsciiPrintable's rule) are dropped. kind tells the fields apart
 * for their callers; every kind applies the same rule.
 */
class CharFilter(val kind: Int) : InputFilter {

    /** Returns null to accept the input as typed, or the input without the dropped characters. */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val input = source.subSequence(start, end).toString()
        val kept = StringUtil.stripNonAsciiPrintable(input)
        return if (kept == input) null else kept
    }
}
