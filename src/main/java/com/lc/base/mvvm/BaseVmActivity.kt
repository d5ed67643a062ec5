/*
 * Activity base whose final afterViewBind runs initView and then observeLiveData on the bound root
 * view; getRootLayoutId is fixed at 0.
 */
package com.lc.base.mvvm

import android.os.Bundle
import android.view.View
import com.lc.base.BaseActivity

abstract class BaseVmActivity : BaseActivity<Any>() {
    final override fun getRootLayoutId(): Int {
        return 0
    }

    open fun initView(rootView: View) {}

    /**
     * 观察啥的
     */
    open fun observeLiveData(rootView: View) {}

    final override fun afterViewBind(view: View, savedInstanceState: Bundle?) {
        initView(view)
        observeLiveData(view)
    }
}
