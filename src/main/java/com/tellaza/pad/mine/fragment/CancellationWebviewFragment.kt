package com.tellaza.pad.mine.fragment

import android.view.View

import com.tellaza.pad.mine.webview.BaseWebViewFragment

import kotlinx.serialization.h_2

class CancellationWebviewFragment : BaseWebViewFragment(), View.OnClickListener {

    override fun onAccountCancellation(){
        super.onAccountCancellation()
        // requireContext throws if the fragment is detached.
        h_2.z().exitToLogin(this@CancellationWebviewFragment.requireContext())
    }
}
