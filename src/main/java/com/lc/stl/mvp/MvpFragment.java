/*
 * Abstract fragment base that ties a lazily created MvpConnector to the fragment's lifecycle and
 * reports page events to the Sensors Data autotrack helper. Subclasses supply their view through
 * createContentView. onCreateView is final and first hands the fragment arguments to the
 * connector. The connector's onCreate runs in onViewCreated and its onDestroy in onDestroyView, so
 * it follows the view's life rather than the fragment's. onPreInit runs in onCreate, gated by
 * initPending.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import connector.MvpConnector;

/**
 * 业务页面片段。重载时请确保页面生命周期方法必须被调用<br/>
 * 如果需要重载{@link Fragment#onViewCreated(View, Bundle)}和{@link Fragment#setUserVisibleHint(boolean)}<br/>
 * {@link Fragment#onHiddenChanged(boolean)} 这三个方法，一定要先调用父类，将神策全埋点的逻辑执行完毕，再自定义后续逻辑<br/>
 * 例如：
 * <pre>
 * {@code
 * @Override
 * public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
 *     super.onViewCreated(view, savedInstanceState);
 *     // custom code
 * }
 * }
 * </pre>
 * 对预初始化方法的说明：<br/>
 * {@link #onPreInit()}是在{@link #onCreate(Bundle)}中调用。<br/>
 */
public abstract class MvpFragment extends Fragment {
    public MvpConnector mvpDelegate;
    /**
     * Starts true, is cleared once onPreInit has run in onCreate, and is set again whenever
     * getMvpDelegate builds a new connector.
     */
    public boolean initPending = true;

    public void onPreInit(){}

    public final MvpConnector getMvpDelegate() {
        if (mvpDelegate == null){
            mvpDelegate = MvpConnector.newInstance();
            // A fresh connector means the next onCreate must run onPreInit again.
            initPending = true;
        }
        return mvpDelegate;
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getMvpDelegate().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips onPreInit when it already ran and no new connector has been made since.
        if (initPending){
            onPreInit();
            initPending = false;
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments reach the connector before the subclass builds its view, so the connector
        // holds them while createContentView runs; getArguments is null when no arguments were
        // set.
        getMvpDelegate().setArguments(getArguments());
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The connector is destroyed with the view, but the field is not cleared. If the view is
        // rebuilt, the same connector object gets onCreate again from onViewCreated.
        getMvpDelegate().onDestroy();
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The connector's onCreate runs only once the view exists and receives the same arguments
        // set in onCreateView.
        getMvpDelegate().onCreate(savedInstanceState, getArguments());
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 创建内容View
     * <p>
     * @param inflater 布局加载器
     * @param container 同createView的container
     * @param savedInstanceState 重建状态
     * @return contentView
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A subclass override must call super first so this tracking call still runs.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility change to analytics after the framework has updated the hint.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
