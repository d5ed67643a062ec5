/*
 * Hosts the "mine" screens in the R.id.content container and chooses which fragment to show from
 * the launch extras. onCreate always puts the routed MineFragment in first, then reads PAGE_FROM
 * and may replace it with the verification fragment or a local photo review fragment;
 * GoBindAccountPage builds MineFragment again. Fragments are obtained through ARouter paths and
 * receive intentExtras, so that field must be set before either show method runs. Activity results
 * are passed on to all attached fragments.
 */
package com.tellaza.tv.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment
import statusbar.StatusBarHelper
import app.util.Logger

@Route(path = "/DHDeviceModule/activity/MineActivity")
class MineActivity : AppCompatActivity() {

    /**
     * Read by both show methods as the extras of the routed fragment; it stays null until onCreate
     * sets it.
     */
    var intentExtras: Bundle? = null

    /**
     * Created only in the photo review case, and reused if it already exists.
     */
    var picReviewFragment: LocalFilePicReviewFragment? = null

    fun showMineFragment() {
        // If navigation returns something that isn't a Fragment, the safe cast gives null and an
        // empty transaction is committed.
        val fragment = ARouter.getInstance().build("/mine/fragment/MineFragment").with(intentExtras).navigation(this) as? Fragment
        supportFragmentManager?.beginTransaction()?.apply {
            fragment?.let { f ->
                replace(R.id.content, f)
            }
        }?.commitAllowingStateLoss()
    }

    fun showVerificationFragment() {
        val fragment = ARouter.getInstance().build("/login/fragment/VerificationFragment").with(intentExtras).navigation(this) as? Fragment
        supportFragmentManager?.beginTransaction()?.apply {
            fragment?.let { f ->
                replace(R.id.content, f)
            }
        }?.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards to every fragment in the manager, not only the one in R.id.content, so each one
        // receives request codes it did not start.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_activity)
        // Logs the default display's height first and then its width.
        Logger.trace("screen:${(getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height},${(getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width}")
        // intentExtras is assigned first, so this first MineFragment is built with the launch
        // extras.
        intentExtras = intent.extras
        showMineFragment()
        StatusBarHelper.setupStatusBar(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.c41)
        // Same value as before; PAGE_FROM is then matched without regard to case.
        intentExtras = intent.extras
        intentExtras?.getString("PAGE_FROM")?.let { p ->
            when {
                // Both account-change values replace MineFragment with the verification fragment,
                // just as FromBindAccountPage does.
                p.equals("ChangeAccount", true) || p.equals("ChangeAccountPage", true) -> showVerificationFragment()
                p.equals("GoBindAccountPage", true) -> showMineFragment()
                p.equals("FromBindAccountPage", true) -> showVerificationFragment()
                p.equals("MINE_MYFILE_PHOTO_REVIEW", true) -> {
                    picReviewFragment = picReviewFragment ?: LocalFilePicReviewFragment()
                    supportFragmentManager?.beginTransaction()?.apply {
                        // The review fragment gets the raw intent extras as its arguments before
                        // it replaces the current content.
                        picReviewFragment?.arguments = intent.extras
                        picReviewFragment?.let { f ->
                            replace(R.id.content, f)
                        }
                    }?.commitAllowingStateLoss()
                }
                else -> Unit
            }
        }
    }

}
