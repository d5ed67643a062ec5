/*
 * Turns each change in the code view's input field into digits in its codes list, then redraws the
 * code view and notifies its length listener. The field is emptied on every non-empty change, so
 * the list, not the field, holds the entered code.
 */
package com.common.view.common_view.base

import android.text.Editable
import android.text.TextWatcher
import app.util.StringUtil

/**
 * description: 输入框变化监听,用于在输入验证码时,将验证码填充至验证码控件里面
 */
class CodeTextWatcher(//验证码控件
    private val codeView: PhoneVerificationCodeNew,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            //只要输入了内容,就将输入控件里面的文字清空
            codeView.petCodeEdit.setText("")
            val inputStr = s.toString()
            //判断内容是否是数字,只允许输入数字验证码
            if (StringUtil.isDigitsOnly(inputStr)) {
                val size = inputStr.length
                val codes = codeView.codes
                // A seventh single digit is dropped, and input of 2 to 5 or more than 6 digits
                // leaves the list unchanged but still redraws.
                if (size == 1 && codes.size < 6) {
                    //输入内容长度为1(单字符输入,用户手动一个一个点击数字键盘出的内容)
                    codes.add(inputStr)
                } else if (inputStr.length == 6) {
                    //输入内容长度为6(多字符声明,用户未输入直接粘贴内容)
                    codes.clear()
                    for (i in 0 until inputStr.length) {
                        codes.add(inputStr[i].toString() + "")
                    }
                }
                codeView.refreshCodeViews() //刷新验证码控件
                val listener = codeView.lengthListener
                listener?.onLengthChanged()
            }
        } else {
            val listener = codeView.lengthListener
            listener?.onLengthChanged()
        }
    }
}
