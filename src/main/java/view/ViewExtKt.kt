/*
 * Kotlin view helper, named ViewExtKt for Java callers.
 */
@file:JvmName("ViewExtKt")

package view

import android.view.View

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
    this.visibility = View.GONE
}
