/*
 * Hosts the login screen in a single fragment container and forwards activity results to its
 * fragments. On first creation it adds a LoginFragment to R.id.content; on recreation it adds
 * nothing and keeps whatever the fragment manager restored.
 */
package com.lc.login.component

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.base.BaseFragmentActivity
import com.lc.login.component.fragment.LoginFragment

import app.util.Logger

@Route(path = "/login/activity/LoginActivity")
class LoginActivity : BaseFragmentActivity() {


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)

        /** 获取屏幕的宽高 */
        val height: Int = (getSystemService(WINDOW_SERVICE) as WindowManager).getDefaultDisplay().getHeight()
        val width: Int = (getSystemService(WINDOW_SERVICE) as WindowManager).getDefaultDisplay().getWidth()
        Logger.trace("screen:${height},${width}")

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (savedInstanceState == null) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            val fragment: LoginFragment = LoginFragment()
            ft.add(R.id.content, fragment)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * Relays every result to all fragments currently in the manager, whichever of them started the
     * request, so each fragment has to ignore request codes it does not own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList){
            fragment.onActivityResult(requestCode,resultCode,data)
        }
    }
}
