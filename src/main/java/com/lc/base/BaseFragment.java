/*
 * Fragment base that logs lifecycle steps, keeps a handler holder that is cancelled on destroy,
 * tells the page tracker when it becomes visible, and routes activity starts and the loading
 * dialog through its host. When its view or the fragment itself is destroyed and it is first in
 * the host's fragment list, it dismisses the shared loading dialog. onDestroyView also hides the
 * keyboard, and onDestroy unregisters the fragment from EventBus.
 */
package com.lc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lc.btl.lf.base.LfFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import ui2.CancellableHandlers;

import app.callback3.CallbackContract;

import app.lazy.LazyHolder;
import app.lazy.LazyListener;

import app.loading.LoadingDialogHelper;

import app.protocol.key.ProtocolKey;

import log.EventLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P> extends LfFragment implements View.OnClickListener, CallbackContract {

    @Override
    public int getRootLayoutId() {
        // Returns 0 by default; subclasses supply their layout id.
        return 0;
    }

    @Nullable
    @Override
    public final View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventLogger.INSTANCE.info(this.getClass().getSimpleName()
                .concat("fragment initView"));
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    public void afterViewBind(View contentView, Bundle savedInstanceState) {
        EventLogger.INSTANCE.info(this.getClass().getSimpleName().concat("fragment AfterViewBind"));

    }

    public CancellableHandlers helper;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy calls cancelAll on it directly, so onCreate must have run first.
        helper = new CancellableHandlers();
    }

    //广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProtocolKey message) {

    }

    /**
     * Empty hook marked CallSuper; BaseTitleFragment replaces it with a final version.
     */
    @Override
    @CallSuper
    public void beforeViewBind(View contentView) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventLogger.INSTANCE.info(this.getClass().getSimpleName()
                .concat("fragment onStart"));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.INSTANCE.info(this.getClass().getSimpleName()
                .concat("fragment onResume"));
        // Reports the page on every resume; onHiddenChanged covers show and hide switches that do
        // not resume the fragment.
        LazyListener pageTracker = (LazyListener) LazyHolder.lazyValue.getValue();
        new WeakReference<>(this);
        pageTracker.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.INSTANCE.info(this.getClass().getSimpleName()
                .concat("fragment onPause"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventLogger.INSTANCE.info(this.getClass().getSimpleName()
                .concat("fragment onDestroy"));
        if (getActivity() != null) {
            try {
                // Only the first fragment in the host's list closes the shared dialog; an empty
                // list makes get(0) throw, which is caught and printed.
                if (this == getActivity().getSupportFragmentManager().getFragments().get(0)) {
                    LoadingDialogHelper.dismissDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked first, so fragments that were never registered are skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        helper.cancelAll();
    }

    @Override
    public final void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void startActivity(Intent intent, @Nullable Bundle options) {
        if (getActivity() != null) {
            getActivity().startActivity(intent, options);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is shown only for a BaseActivity host; other hosts get nothing.
        if (getActivity() instanceof BaseActivity) {
            FragmentActivity activity = getActivity();
            BaseActivity act = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            LoadingDialogHelper.show(act);
        }
    }

    @Override
    public final void dismissLoading() {
        LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again through show or hide, making the same tracker call
        // as onResume.
        if (isVisible() && !hidden) {
            LazyListener pageTracker = (LazyListener) LazyHolder.lazyValue.getValue();
            new WeakReference<>(this);
            pageTracker.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        if (null != getActivity()) {
            try {
                // Same first-fragment rule and exception handling as in onDestroy.
                if (this == getActivity().getSupportFragmentManager().getFragments().get(0)) {
                    LoadingDialogHelper.dismissDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
        if (getActivity() != null) {
            // The keyboard is hidden with the content view's token when the input method is active
            // or any view in the host holds focus.
            if (getActivity().findViewById(android.R.id.content) != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() || getActivity().getCurrentFocus() != null) {
                    View layout = getActivity().findViewById(android.R.id.content);
                    imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
                }
            }
        }

    }


}
