/*
 * A base class for MVP activities. After the inherited onCreate setup it runs initData and then
 * initView. It meets the view contract by showing and hiding the inherited progress dialog and
 * showing short toasts. isActive reports true until onDestroy.
 */
package com.lc.lib.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.protocol.key.ProtocolKey;

import com.tellaza.pad.home.search.DeviceSearchPresenter;
import com.lc.lib.R;

/**
 * MVP架构下Activity的基类
 *
 */
public abstract class BaseMvpActivity<T extends ActivityPresenter> extends BaseFragmentActivity implements BaseView {

    public DeviceSearchPresenter presenter;

    public abstract void initView();

    public abstract void initData();

    public final void showLoading() {
        int resId = R.layout.mobile_common_progressdialog_layout;
        // Nothing happens when the dialog is null after onDestroy or is already showing, so
        // repeated calls do not stack dialogs.
        if(progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            // The layout is set after show(), so it replaces the content the dialog builds when
            // first shown.
            progressDialog.setContentView(resId);
        }
    }

    @Override
    public final void hideLoading() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void showToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastText(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissDialog() {
        hideLoading();
    }

    @Override
    public final boolean isActive() {
        return !destroyed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initView, so data setup cannot rely on views that initView creates.
        this.initData();
        this.initView();
    }

    @Override
    public void onMessageEvent(ProtocolKey event) {
    }
}
