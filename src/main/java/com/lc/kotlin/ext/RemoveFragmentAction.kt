/*
 * Applies removal of the held fragment to a given FragmentTransaction, with no animation or
 * back-stack entry.
 */
package com.lc.kotlin.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

internal class RemoveFragmentAction(
    private val mFragment: Fragment
) : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.remove(mFragment)
    }

}
