/*
 * Item long-click listener for a BaseQuickAdapter list. It starts the fragment's sort mode at the
 * pressed position and consumes the event; the adapter and view arguments are not used.
 */
package com.tellaza.pad.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项长按监听器，长按时调用Fragment的beginSort()
 */
public final class HomeItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final TvHomeFragment fragment;

    public HomeItemLongClickListener(TvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // 传入被长按项的位置
        fragment.beginSort(position);
        // 返回true表示事件已处理
        return true;
    }
}
