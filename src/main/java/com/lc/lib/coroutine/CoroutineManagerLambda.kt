package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope

/**
 * Builds a ScopeHolder on MainScope; activity, fragment and ViewModel receivers replace it with their own scope.
 */
internal class CoroutineManagerLambda(
    private val receiver: Any
) : () -> ScopeHolder {
    /**
     * Each call makes a fresh holder and a fresh MainScope.
     */
    override operator fun invoke(): ScopeHolder {
      return ScopeHolder().run{
        scope = MainScope()
        // the holder keeps the receiver's lifecycle scope when it has one
        when (receiver) {
          is FragmentActivity -> scope = receiver.lifecycleScope
          is Fragment -> scope = receiver.lifecycleScope
          is ViewModel -> scope = receiver.viewModelScope
          else -> {}
        }
        this
      }
    }
}
