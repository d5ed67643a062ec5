/*
 * When the ViewStub inflates, posts a task to the fragment's main Handler that sets the inflated
 * view as the empty view of the refresh list, so the change runs after inflation finishes.
 */
package com.callevex.module.download.base;

import android.view.View;
import android.view.ViewStub;

public final class EmptyViewInflateListener implements ViewStub.OnInflateListener {
    public final BasePullToRefreshFragment fragment;

    public EmptyViewInflateListener(BasePullToRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        fragment.mainHandler.post(() -> fragment.refreshListView.getRefreshableView().setEmptyView(inflated));
    }

}
