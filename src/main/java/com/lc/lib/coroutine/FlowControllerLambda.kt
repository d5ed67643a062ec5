/*
 * Builds a CoroutineConfig whose scope is the receiver's lifecycle or viewModel scope, or a new
 * MainScope for any other receiver. A fresh CommonUtils is passed to block for setup before it is
 * stored as the config's listener, so block configures it before the config holds it.
 */
package com.lc.lib.coroutine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cloud.pwd.CommonUtils
import kotlinx.coroutines.MainScope

internal class FlowControllerLambda(
    private val receiver: Any,
    private val block: (CommonUtils) -> Unit
) : () -> CoroutineConfig {
    override operator fun invoke(): CoroutineConfig {
      return CoroutineConfig().run{
        scope = MainScope()
        // the receiver's own scope replaces the main scope when one is available
        when (receiver) {
          is FragmentActivity -> scope = receiver.lifecycleScope
          is Fragment -> scope = receiver.lifecycleScope
          is ViewModel -> scope = receiver.viewModelScope
          else -> {}
        }

        CommonUtils().also {
          block.invoke(it)
          listener = it
        }

        this
      }
    }
}
