/*
 * Holds a fragment together with a factory that builds a ViewBinding from it. The nested callback
 * watches a FragmentManager and unregisters itself when that fragment's view is destroyed.
 */
package com.lc.btl.lf.vbpd

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty

class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    fragment: F,
    viewBinder: (F) -> T
) {

    class VBFragmentLifecycleCallback(fragment: Fragment) : FragmentManager.FragmentLifecycleCallbacks() {

        private val fragmentReference = WeakReference(fragment)

        // Held weakly so the callback does not keep the fragment alive.
        private val fragment: Fragment? by ReadOnlyProperty<Any?, Fragment?> { _, _ -> fragmentReference.get() }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            // The manager reports view destruction for other fragments too, so only the same
            // instance counts. A cleared weak reference gives null, which never matches, so the
            // callback then stays registered.
            if (f === fragment) {
                fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }
}
