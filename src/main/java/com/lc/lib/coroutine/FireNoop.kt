/*
 * Singleton function object that accepts any value and ignores it, usable as a callback that does
 * nothing.
 */
package com.lc.lib.coroutine

private object FireNoop : (Any?) -> Unit {

    override fun invoke(p1: Any?) {}
}
