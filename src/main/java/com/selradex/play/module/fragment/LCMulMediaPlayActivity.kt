/*
 * Rebuilds the multi-screen preview fragment from the current intent on the first bind and on
 * every new intent.
 */
package com.selradex.play.module.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lc.base.ui.LCActivity
import com.selradex.play.module.R

/**
 * Multi-screen preview: hosts LCMediaLivePreviewListFragment in R.id.comment with the extras the
 * navigator put in (RECORD_PREVIEW_NVR_CHANNELS_LIST, GROUP_ID).
 */
class LCMulMediaPlayActivity : LCActivity() {

    override fun getRootLayoutId(): Int {
        return R.layout.activity_media_play
    }

    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        loadFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent first, since loadFragment reads its extras through intent;
        // otherwise the fragment would get the old extras.
        setIntent(intent)
        loadFragment()
    }

    private fun loadFragment() {
        // Missing extras give the fragment an empty Bundle instead of null arguments.
        val fragment = LCMediaLivePreviewListFragment().apply { arguments = intent?.extras ?: Bundle() }
        supportFragmentManager.beginTransaction()
            .replace(R.id.comment, fragment)
            .commitAllowingStateLoss()
    }
}
