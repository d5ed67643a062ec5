/*
 * Hosts the password-reset screen: it inflates its layout, blocks screenshots and places one
 * ForgetPwdFragment in R.id.content, passing the launching intent's extras on as that fragment's
 * arguments.
 */
package com.lc.login.component

import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.base.BaseFragmentActivity
import com.lc.login.component.fragment.ForgetPwdFragment

@Route(path = "/login/activity/ForgetPwdActivity")
class ForgetPwdActivity : BaseFragmentActivity() {
    var forgetPwdFragment: ForgetPwdFragment? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forgetpwd_activity)

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Looks up any fragment the framework restored into the container so the field points at
        // it after recreation; the safe cast yields null otherwise.
        forgetPwdFragment = supportFragmentManager.findFragmentById(R.id.content) as? ForgetPwdFragment
        if (savedInstanceState != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        forgetPwdFragment = ForgetPwdFragment().apply { arguments = intent.extras }

        fragmentTransaction.add(R.id.content, forgetPwdFragment!!)
        fragmentTransaction.commitAllowingStateLoss()
    }

}
