/*
 * Generic marker interface bound to a View subtype; declares no members.
 */
package app.toast;

import android.view.View;

public interface ViewBox<V extends View> {

}
