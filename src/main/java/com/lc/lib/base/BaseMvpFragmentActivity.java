/*
 * A base class for MVP fragment activities. Its final onCreate fixes the order as onBeforeInit,
 * initView, initData, initListener, so views exist before data loads. Loading calls dismiss the
 * inherited progress dialog, and isActive reports true until onDestroy.
 */
package com.lc.lib.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.syvefen.SyveFenPresenter;
import app.protocol.key.ProtocolKey;
import app.util.Logger;

/*
 * MVP架构下FragmentActivity的基类
 *
 */
public abstract class BaseMvpFragmentActivity<T extends ActivityPresenter> extends BaseFragmentActivity implements BaseView {

    public SyveFenPresenter presenter;

    public abstract void initView();

    public void onBeforeInit() {
    }

    public abstract void initData();

    public abstract void initListener();

    @Override
    public final void showToastRes(int resId) {
        String text = "";
        try {
            text = getString(resId);
        } catch (Resources.NotFoundException nfe) {
            Logger.debug("toast", "resource id not found!!!");
        }

        // Above API 27 each call makes a new Toast. At 27 and below the shared toast field is
        // reused. For example, SDK 28 creates a fresh toast, while SDK 26 updates the existing
        // one. A missing resource still shows an empty toast.
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            // The inherited activity field is set in onCreate, so this needs onCreate to have run
            // first.
            Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
        } else {
            if (toast == null) {
                toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT );
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT );
            }
            toast.show();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public void showToastText(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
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
    public final void onCreate(@Nullable Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);

        this.onBeforeInit();
        this.initView();
        this.initData();
        this.initListener();
    }

    /**
     * The method is final and empty, so subclasses cannot handle ProtocolKey events through this
     * subscriber.
     */
    @Override
    public final void onMessageEvent(ProtocolKey event) {
    }
}
