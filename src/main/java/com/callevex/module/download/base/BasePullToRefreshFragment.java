/*
 * Abstract base for screens made of a toolbar and a pull-to-refresh ListView. onCreateView
 * inflates the shared layout, creates the main Handler, passes the toolbar to the subclass through
 * initToolbar, sets the start and end loading labels and starts with pulling disabled.
 * onViewCreated then shows the inherited progress dialog. The fragment is its own
 * OnRefreshListener, and it calls notifyDataSetChanged on the adapter field on resume and when
 * shown again, but never sets that field.
 */
package com.callevex.module.download.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lc.lib.ui.lc.LCToolBar;
import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.callevex.module.R;

public abstract class BasePullToRefreshFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    public PullToRefreshListView refreshListView;
    public Handler mainHandler;
    public BaseAdapter adapter;

    @Override
    public void onDestroyView() {
        // Clearing the adapter with the view stops onResume and onHiddenChanged from notifying an
        // adapter whose list no longer exists.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 显示加载对话框
        int layoutId = R.layout.iot_play_module_common_progressdialog_layout;
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is null after an earlier onDestroyView. setContentView runs after show so
            // the custom layout replaces the content the dialog builds when it is first shown.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setContentView(layoutId);
            }
        }
    }

    public abstract void initToolbar(LCToolBar toolbar);


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.iot_play_module_common_title_pulltorefresh, container, false);
        // new Handler() binds to the looper of the calling thread, which is the main thread here;
        // EmptyViewInflateListener posts through this handler.
        mainHandler = new Handler();
        refreshListView = contentView.findViewById(R.id.refresh_layout);
        LCToolBar toolBar = contentView.findViewById(com.lc.base.R.id.header_);
        initToolbar(toolBar);

        // getLoadingLayoutProxy(true, false) targets the start (pull-down) loading layout, and
        // (false, true) below targets the end (pull-up) one.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));

        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));
        refreshListView.setOnRefreshListener(this);
        // Both refresh directions start disabled, so a subclass has to set another Mode before
        // pulling does anything.
        refreshListView.setMode(Mode.DISABLED);
        refreshListView.setScrollEmptyView(false);
        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown again refreshes its rows so that changes made while it was
        // hidden appear; a null adapter is skipped.
        if (adapter != null && !hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
