package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope

/**
 * Builds a ScopeHolder on MainScope; only a ViewModel receiver replaces it with viewModelScope.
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
        // the lifecycle scope is created here, the holder keeps the main scope
        when (receiver) {
          is FragmentActivity -> receiver.lifecycleScope
          is Fragment -> receiver.lifecycleScope
          is ViewModel -> scope = receiver.viewModelScope
          else -> {}
        }
        this
      }
    }
}
