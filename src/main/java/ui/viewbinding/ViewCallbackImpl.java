/*
 * Implements ViewBox for View with an empty class body, adding no members of its own.
 */
package ui.viewbinding;

import android.view.View;

import app.toast.ViewBox;

public final class ViewCallbackImpl implements ViewBox<View> {
}
