/*
 * Base fragment that shows and dismisses the shared loading dialog through LoadingDialogHelper
 * only while an activity is attached, and releases the optional playback observer on every stop.
 */
package com.tellaza.pad.play

import android.content.Context
import app.loading.LoadingDialogHelper
import com.lc.base.ui.LCFragment
import playback.PlaybackObserver

abstract class BaseMineFragment : LCFragment() {

    var observer: PlaybackObserver? = null

    fun showLoadingDialog() {
        activity?.let {
            LoadingDialogHelper.show(it)
        }
    }

    fun dismissLoadingDialog() {
        if (activity != null) {
            LoadingDialogHelper.dismissDialog()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    final override fun onStop() {
        super.onStop()
        observer?.release()
    }

}
