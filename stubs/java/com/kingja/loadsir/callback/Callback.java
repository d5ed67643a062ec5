// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: one page state (error,
// empty, loading...) whose layout is shown over or instead of the registered content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** Called once the state's view is made. */
    protected void onViewCreate(Context context, View view) {
    }

    /** True keeps the registered content visible beneath this state's view. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** True consumes a tap on the state's view; false passes it to the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The state's view, made on first use; a tap on it asks for a reload. */
    public View getRootView(Context context, ViewGroup parent, OnReloadListener listener) {
        if (rootView == null) {
            this.context = context;
            this.onReloadListener = listener;
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(Callback.this.context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
