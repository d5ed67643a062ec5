/*
 * On a tap of a LoadSir view, shows the refresh tip over the fragment's pager, then asks the
 * presenter to reload the groups.
 */
package com.tellaza.pad.home

import android.view.View
import com.tellaza.pad.home.loadsir.RefreshTipCallback
import com.kingja.loadsir.callback.Callback

internal class ReloadListener(private val fragment: HomeFragment<*>) : Callback.OnReloadListener {
    override fun onReload(v: View) {
        fragment.loadService.showCallback(RefreshTipCallback::class.java)
        fragment.presenter.loadGroups()
    }
}
