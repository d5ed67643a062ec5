/*
 * Implemented by the screens that ViewBinder.inflate2 serves. A ViewBinding or a positive layout
 * id chooses the root, and the hooks run on it in before, bind, after order.
 */
package ui.binding;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

public interface ViewBindingHost {
    ViewBinding getViewBinding();
    void bindView(View rootView);
    void beforeViewBind(View rootView);
    void afterViewBind(View rootView, Bundle savedInstanceState);
    int getRootLayoutId();
}
