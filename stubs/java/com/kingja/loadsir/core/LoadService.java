// Stand-in for LoadSir (com.kingja.loadsir): the layer that wraps a registered view and switches
// between it ("success") and the states' views.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Moves the target into a new frame at the target's index and layout params, then switches by
 * removing every child except the content and adding the chosen state's view.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View successView;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> current;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.successView = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        this.loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** Hides every state view and shows the content. */
    public void showSuccess() {
        removeStateViews();
        successView.setVisibility(View.VISIBLE);
        current = null;
    }

    /** Shows the state registered under that class; the content stays visible if the state says so. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = null;
        for (Callback c : callbacks) {
            if (c.getClass() == callbackClass) {
                callback = c;
            }
        }
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getSimpleName() + " is not registered");
        }
        removeStateViews();
        // Runs on the calling thread; the library moves a call from another thread onto the main
        // thread.
        View view = callback.getRootView(loadLayout.getContext(), loadLayout, onReloadListener);
        loadLayout.addView(view);
        successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        current = callbackClass;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    private void removeStateViews() {
        for (int i = loadLayout.getChildCount() - 1; i >= 0; i--) {
            if (loadLayout.getChildAt(i) != successView) {
                loadLayout.removeViewAt(i);
            }
        }
    }
}
