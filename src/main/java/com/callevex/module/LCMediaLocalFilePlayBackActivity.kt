/*
 * Shows a local recording in a single playback fragment. afterViewBind and onNewIntent both call
 * loadFragment, which reads the current intent's extras, builds an
 * LCMediaLocalFilePlayBackFragment and swaps it into the R.id.comment container. The
 * playbackFragment field holds the fragment shown now; loadFragment replaces it and onDestroy
 * clears it. The back key first tries to pop the fragment back stack and closes the screen only
 * when nothing was popped.
 */
package com.callevex.module

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.base.ConfigValue

import app.util.Logger

import com.tellaza.pad.play.BasePlayFragment
import com.lc.base.ui.LCActivity
import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment

import statusbar.StatusBarHelper

class LCMediaLocalFilePlayBackActivity : LCActivity() {

    /**
     * Fragment
     */
    var playbackFragment: LCMediaLocalFilePlayBackFragment? = null

    override fun getRootLayoutId(): Int {
        return R.layout.activity_lcmedia_local_file_play_back
    }

    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        // The status bar is set up here: no base class calls initConfig.
        initConfig()
        loadFragment()
    }

    /**
     * Returning null means this screen supplies no ConfigValue; the method is used only to set up
     * the status bar helper and its color.
     */
    fun initConfig(): ConfigValue? {
        StatusBarHelper.init(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.c41)
        return null
    }

    /**
     * Calls super only while the field holds a fragment, so after onDestroy or a failed load the
     * field is null and back is ignored along this path.
     */
    override fun onBackPressed() {
        if (playbackFragment is BasePlayFragment<*, *>) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.fragments.clear()
        playbackFragment = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // requireFragmentManager throws if the fragment is not attached. A null field makes the
        // comparison false, so the screen finishes.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {

            //私有的Fragment处理返回键，如果处理了返回键，则直接返回true，否则关闭当前界面
            if (playbackFragment?.requireFragmentManager()?.popBackStackImmediate() == true) {
                return true
            }

            finish()

            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent) {
        Logger.debug("LCMediaLocalFilePlayBackActivity", "LCMediaLocalFilePlayBackActivity onNewIntent")

        // setIntent must come before loadFragment, because loadFragment reads the activity's
        // intent property; without it the old extras would be loaded again.
        setIntent(intent)
        loadFragment()

        super.onNewIntent(intent)
    }

    fun loadFragment() {

        if (intent == null) {
            return
        }

        // The old fragment is removed through the fragment manager and its reference dropped before
        // the new one is built, so a failed load leaves the field null.
        if (playbackFragment != null) {
            playbackFragment?.let {
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            playbackFragment = null
        }

        // Without IS_LOCAL_FILE_PLAY_BACK set to true nothing is built and the field stays null
        // after the reset above.
        if (intent?.getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)
            == true
        ) {

            val playbackFragment: LCMediaLocalFilePlayBackFragment? =
                if (intent?.hasExtra("file_path") == true) {//本地回放文件列表

                    // Passes file_path and the LCORRIDOR and CCORRIDOR flags to the fragment; both
                    // flags default to false when absent.
                    val bundle = Bundle()
                    bundle.putString("file_path",
                        intent.getStringExtra("file_path"))
                    bundle.putBoolean("LCORRIDOR",
                        intent.getBooleanExtra("LCORRIDOR", false))
                    bundle.putBoolean("CCORRIDOR",
                        intent.getBooleanExtra("CCORRIDOR", false))
                    val localFilePlayBackFragment: LCMediaLocalFilePlayBackFragment =
                        LCMediaLocalFilePlayBackFragment()
                    localFilePlayBackFragment.arguments = bundle
                    localFilePlayBackFragment
                } else {
                    null
                }

            // With no file_path no new fragment is put into the container, while the field becomes
            // null.
            if (playbackFragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.comment, playbackFragment)
                    .commitAllowingStateLoss()
            }

            this.playbackFragment = playbackFragment
        }
    }
}
