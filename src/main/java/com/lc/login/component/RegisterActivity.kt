/*
 * Hosts the phone login-or-register screen: it blocks screenshots and adds the fragment held in
 * the field to R.id.content, with the intent's extras as that fragment's arguments.
 */
package com.lc.login.component

import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.base.BaseFragmentActivity
import com.lc.login.component.fragment.PhoneLoginOrRegisterFragment

@Route(path = "/login/activity/RegisterActivity")
class RegisterActivity : BaseFragmentActivity() {
    /**
     * Built together with the activity instance, so each new instance creates a new fragment
     * before onCreate runs.
     */
    val phoneLoginOrRegisterFragment: PhoneLoginOrRegisterFragment = PhoneLoginOrRegisterFragment()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        phoneLoginOrRegisterFragment.arguments = intent.extras
        fragmentTransaction.add(R.id.content, phoneLoginOrRegisterFragment)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
