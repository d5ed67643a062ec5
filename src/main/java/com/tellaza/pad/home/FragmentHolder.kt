package com.tellaza.pad.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Holds the home fragment reference that is handed to the refresh layout: pulling up loads the
 * next page of the current group.
 */
class FragmentHolder(val fragment: HomeFragment<*>) : OnLoadMoreListener {

    override fun onLoadMore(layout: RefreshLayout) {
        fragment.adapter.onPullUpToRefresh(fragment.viewPager.currentItem)
    }
}
