// Stand-in for SmartRefreshLayout v1: told when the user pulled the layout up far enough to load more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull SmartRefreshLayout refreshLayout);
}
