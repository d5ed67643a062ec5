/*
 * Dialog fragment base that applies a common style, forwards loading calls to its host activity,
 * and shows or dismisses itself with commits that tolerate state loss. Both show overloads go
 * through commitTransaction.
 */
package com.lc.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lc.btl.lf.base.LfDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback3.CallbackContract;

public abstract class BaseDialogFragment extends LfDialogFragment implements View.OnClickListener, CallbackContract {
    public int transactionId;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate, ahead of building the dialog.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        // Dismisses only while attached to an activity whose fragment manager is not destroyed;
        // otherwise the call does nothing.
        if (getActivity() != null && getFragmentManager() != null && !getFragmentManager().isDestroyed()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        return commitTransaction(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        commitTransaction(manager.beginTransaction(), tag);
    }

    /**
     * ft.remove only queues the removal, so isAdded is still true at the second check. An
     * already-added dialog is therefore removed and not re-added, and the stored transactionId is
     * returned, which is 0 if no commit has happened.
     */
    public final int commitTransaction(FragmentTransaction ft, String tag) {
        if (this.isAdded()) {
            ft.remove(this);
        }

        if (!this.isAdded()) {
            ft.add(this, tag);
            transactionId = ft.commitAllowingStateLoss();
        }

        return transactionId;
    }

    @Override
    public final void showLoading() {
        // Loading calls do nothing when the host does not implement CallbackContract.
        if (getActivity() instanceof CallbackContract) {
            ((CallbackContract) getActivity()).showLoading();
        }
    }

    @Override
    public final void dismissLoading() {
        if (getActivity() instanceof CallbackContract) {
            ((CallbackContract) getActivity()).dismissLoading();
        }
    }
}
