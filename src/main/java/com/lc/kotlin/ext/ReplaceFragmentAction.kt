/*
 * Applies a fragment replace to a given FragmentTransaction, swapping out whatever the target
 * container holds, with the same animations, arguments and back-stack step as the add action.
 */
package com.lc.kotlin.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.example.kotlinlib.R

internal class ReplaceFragmentAction(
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
        if (mBundle != null) {
            mFragment.arguments = mBundle
        }
        transaction.replace(mTargetViewId, mFragment)
        // Popping the back stack reverses the replace and brings back the earlier fragment.
        transaction.addToBackStack(null)
    }

}
