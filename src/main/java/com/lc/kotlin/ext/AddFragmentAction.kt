/*
 * Applies a fragment add to a given FragmentTransaction: slide animations first, then the optional
 * bundle as arguments, then an add into the target container recorded on the back stack.
 */
package com.lc.kotlin.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.example.kotlinlib.R

internal class AddFragmentAction(
    private val mBundle: Bundle?,
    private val mTargetViewId: Int,
    private val mFragment: Fragment
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_left_back_in,
            R.anim.slide_right_back_out
        )
        // A null bundle leaves any existing arguments on the fragment untouched.
        if (mBundle != null) {
            mFragment.arguments = mBundle
        }
        transaction.add(mTargetViewId, mFragment)
        transaction.addToBackStack(null)
    }

}
