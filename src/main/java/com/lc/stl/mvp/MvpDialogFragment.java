/*
 * Dialog fragment base that forwards lifecycle callbacks to a lazily created MvpConnector and
 * reports page events to the Sensors Data autotrack helper. Every override calls super first and
 * only then notifies the connector. The pause, resume, hidden-change, view-created and
 * visible-hint overrides end with a FragmentTrackHelper call. Nothing here passes arguments to the
 * connector or calls its onCreate.
 */
package com.lc.stl.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import connector.MvpConnector;

/**
 * 业务弹窗。重载时请确保Dialog生命周期方法必须被调用<br/>
 * 如果需要重载{@link DialogFragment#onViewCreated(View, Bundle)}和{@link DialogFragment#setUserVisibleHint(boolean)}<br/>
 * {@link DialogFragment#onHiddenChanged(boolean)} 这三个方法，一定要先调用父类，将神策全埋点的逻辑执行完毕，再自定义后续逻辑<br/>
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
 */
public class MvpDialogFragment extends DialogFragment {
    /**
     * Filled on the first getMvpDelegate call; it is public, so a subclass can also assign it
     * before first use.
     */
    public MvpConnector mvpDelegate;

    /**
     * 获取链接器
     * <p>
     * @return 链接器 {@link MvpConnector} 的实例对象
     */
    public final MvpConnector getMvpDelegate(){
        // There is no locking here, so lazy creation depends on callers staying on one thread, as
        // lifecycle callbacks do on the main thread.
        if (mvpDelegate==null){
            mvpDelegate = MvpConnector.newInstance();
        }
        return mvpDelegate;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getMvpDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
        // The pause is reported to analytics only after super and the connector have run, which is
        // why the class note says subclasses must call super first.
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
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A subclass that overrides this without calling super skips this tracking call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records the new view for autotracking; an override must call super before its own code
        // so this still runs.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility change to analytics after the framework has updated the hint.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
