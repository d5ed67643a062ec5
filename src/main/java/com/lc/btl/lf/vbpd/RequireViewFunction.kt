/*
 * Singleton function object that maps a fragment to its view through requireView, which throws if
 * the view does not exist.
 */
package com.lc.btl.lf.vbpd

import android.view.View
import androidx.fragment.app.Fragment

internal object RequireViewFunction : (Fragment) -> View {

    override fun invoke(fragment: Fragment): View = fragment.requireView()
}
