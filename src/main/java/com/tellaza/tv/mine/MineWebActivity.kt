/*
 * Shows a routed web view fragment in the mine layout and passes along the launch extras. The
 * fragment is added only on first creation; when savedInstanceState exists, FragmentManager
 * restores the earlier fragment instead.
 */
package com.tellaza.tv.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tellaza.pad.mine.R
import statusbar.StatusBarHelper

class MineWebActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_activity)
        StatusBarHelper.setupStatusBar(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.c41)
        // The status bar is set up before this return, so a recreated activity still gets its
        // colour.
        if (savedInstanceState != null) return
        val fragment = ARouter.getInstance().build("/mine/fragment/BaseWebViewFragment").with(intent.extras).navigation(this) as? Fragment
        val fragmentTransaction = supportFragmentManager?.beginTransaction()
        fragmentTransaction?.let { f ->
            fragment?.let {
                f.add(R.id.content, it)
            }
            // Commits even when the routed fragment is null, which leaves the container empty.
            f.commitAllowingStateLoss()
        }
    }

}
