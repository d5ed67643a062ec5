/*
 * Callbacks a presenter uses to reach its screen: host activity, toasts, closing loading or
 * dialogs, finishing, and an alive check.
 */
package com.lc.lib.base;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {
    FragmentActivity getHostActivity();

    void showToastRes(int resId);

    void showToastText(String msg);


    void hideLoading();


    /**
     * 当前的activity或者fragment view是不是被销毁
     * true——没有被销毁
     * false——被销毁
     */
    boolean isActive();

    void dismissDialog();

    void finish();



}
