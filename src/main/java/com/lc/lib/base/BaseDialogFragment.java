/*
 * A base dialog fragment. It shows and dismisses itself through transactions that tolerate state
 * loss, and shows toasts through a single reused Toast. Between onAttach and onDetach it keeps
 * itself in the host BaseFragmentActivity's attachedFragments list, locking on the activity object
 * while doing so. Its lifecycle and visibility callbacks are forwarded to an analytics tracking
 * helper after the framework's own handling.
 */
package com.lc.lib.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 弹框Fragment的基类，不持有presenter
 *
 */

public class BaseDialogFragment extends DialogFragment {

    /**
     * Created on the first showToast call and reused afterwards with new text and duration, so
     * repeated calls update one Toast object instead of making a new one each time.
     */
    public Toast toast;

    public final void showToastResource(int res) {
        // A detached fragment has no activity to use as the Toast context, and a finishing host
        // gains nothing from a toast, so both cases show nothing.
        if (null != getActivity() && !getActivity().isFinishing()) {
            // If res is not found, text stays empty and an empty toast is still shown through
            // showToast.
            String text = "";
            try {
                text = getActivity().getString(res);
            } catch (Resources.NotFoundException nfe) {
                Logger.debug("toast", "resource id not found!!!");
            }
            showToast(text);
        }
    }

    public final void showToast(String content) {
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * Dismissing goes through the state-loss variant, so a dismiss after the host has saved its
     * state does not throw. When detached or when the fragment manager is destroyed, the call does
     * nothing.
     */
    @Override
    public void dismiss() {
        if (null != getActivity() && null != getFragmentManager() &&
                !getFragmentManager().isDestroyed()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Uses the same guard as dismiss. The method is final, so subclasses cannot skip the check.
     */
    @Override
    public final void dismissAllowingStateLoss() {
        if (null != getActivity() && null != getFragmentManager() &&
                !getFragmentManager().isDestroyed()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * 在宿主Activity中登记当前弹框
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if ((getActivity() instanceof BaseFragmentActivity)) {
            BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
            synchronized (activity) {
                // The contains check keeps each dialog in the list at most once, even if onAttach
                // runs again for the same instance.
                if (!activity.attachedFragments.contains(this)) {
                    activity.attachedFragments.add(this);
                }
            }
        }
    }

    /**
     * 从宿主Activity中移除当前弹框
     */
    @Override
    public final void onDetach() {
        // Only a BaseFragmentActivity host was given an entry in onAttach, so any other host has
        // nothing to remove.
        if ((getActivity() instanceof BaseFragmentActivity)) {
            BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
            synchronized (activity) {
                if (activity.attachedFragments.contains(this)) {
                    activity.attachedFragments.remove(this);
                }
            }
        }
        super.onDetach();
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        // If the dialog is already added, the transaction removes it and adds it again. Showing an
        // added dialog a second time then re-adds it instead of failing. The commit id is
        // returned, as the base method does.
        if (isAdded()) {
            transaction.remove(this);
        }
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }

    /**
     * Same remove-then-add sequence as the transaction overload, but it opens its own transaction
     * from manager and ignores the commit id. The commit runs asynchronously, so isAdded() may
     * still be false right after this returns.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isAdded()) {
            transaction.remove(this);
        }
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each tracked override calls super first and then reports the same event to the tracking
     * helper. onPause is final, so a subclass cannot drop the pause report.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
