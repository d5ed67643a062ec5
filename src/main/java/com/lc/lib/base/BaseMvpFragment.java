/*
 * A base class for MVP fragments. Once the view exists, onViewCreated runs initView, then
 * onViewReady, then initData. Loading and dialog calls are forwarded to the host activity when
 * that activity is a BaseView. onDestroyView marks the view as gone, hides the soft keyboard and
 * releases the presenter.
 */
package com.lc.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import app.protocol.key.ProtocolKey;

import com.tellaza.pad.home.DeviceGroupPresenter;

/**
 * MVP架构下Fragment的基类
 *
 */
public abstract class BaseMvpFragment<T extends ActivityPresenter> extends BaseFragment implements BaseView {

    /**
     * False from onViewCreated until onDestroyView. Before the first view is created it keeps
     * Java's default of false, so isActive then depends only on the host and isAdded().
     */
    public boolean viewDestroyed;

    public DeviceGroupPresenter presenter;

    public abstract void initView(View view);

    public abstract void initData();

    // 视图初始化之后、加载数据之前调用，默认不处理
    public void onViewReady() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        this.initView(view);
        this.onViewReady();
        this.initData();
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * A fragment's loading dialog is its activity's.
     */
    @Override
    public void hideLoading() {
        // If the host is not a BaseView, the call does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissDialog();
        }
    }

    @Override
    public final void finish() {
        // This closes the whole host activity, not just this fragment.
        if (getActivity() != null) {
            this.getActivity().finish();
        }
    }

    @Override
    public final boolean isActive() {
        // All three conditions must hold. For example, a fragment kept on the back stack after
        // onDestroyView is still added but reports false.
        return !viewDestroyed && getActivity() != null && isAdded();
    }

    @Override
    public void onMessageEvent(ProtocolKey event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        if (getActivity() != null && getActivity().findViewById(android.R.id.content) != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View content = getActivity().findViewById(android.R.id.content);
            // The keyboard is hidden with the window token of the activity's content view, so
            // input opened in this fragment's view does not stay on screen after the view is gone.
            if (im.isActive() || getActivity().getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(content.getWindowToken(), 0);//强制隐藏键盘
            }
        }
        // The presenter is released with the view, not when the fragment is destroyed, and the
        // field keeps its reference afterwards.
        if (null != presenter) {
            presenter.release();
        }
    }
}
