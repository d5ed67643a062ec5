/*
 * Fragment base that makes getRootLayoutId return 0 and bindView do nothing, both final so
 * subclasses cannot change them.
 */
package com.lc.base.mvvm

import android.view.View
import com.lc.base.BaseFragment

abstract class BaseVmFragment : BaseFragment<Any>() {
    final override fun getRootLayoutId(): Int {
        return 0
    }

    final override fun bindView(view: View) {
    }
}
