/*
 * Starts the action on a new IO-dispatcher coroutine and returns at once without waiting for it.
 */
package com.lc.btl.image.impl.strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description 协程启动器适配
 */

internal fun coroutineLaunch(action: Function0<Unit>) {
    //启动一个挂起执行
    CoroutineScope(Dispatchers.IO).launch {
        action.invoke()
    }

}
