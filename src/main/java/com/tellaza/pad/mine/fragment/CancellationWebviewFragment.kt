/*
 * A web page fragment for account cancellation that, once the base reports a cancellation, also
 * sends the user back to the login screen.
 */
package com.tellaza.pad.mine.fragment

import android.view.View

import com.tellaza.pad.mine.webview.BaseWebViewFragment

import kotlinx.serialization.AppServices

class CancellationWebviewFragment : BaseWebViewFragment(), View.OnClickListener {

    override fun onAccountCancellation(){
        super.onAccountCancellation()
        AppServices.requireMineProvider().exitToLogin(this@CancellationWebviewFragment.requireContext())
    }
}
