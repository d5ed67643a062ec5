/*
 * Shared base for pull-to-refresh on a PullRecycleView, holding header, footer, offset and a
 * lazily fetched layout manager.
 */
package app.refresh;

import android.view.View;

import com.lc.lib.ui.cardrefresh.PullHeaderView;
import com.lc.lib.ui.cardrefresh.PullRecycleView;
import com.lc.lib.ui.cardrefresh.PullStaggeredGridLayoutManager;

public abstract class PullRefreshBase implements RefreshListener {
    public int offset;
    public View footerView;
    public PullHeaderView headerView;
    public PullStaggeredGridLayoutManager layoutManager;
    public final PullRecycleView recycleView;

    public PullRefreshBase(PullRecycleView view) {
        this.recycleView = view;
    }

    public final boolean isNoItemVisible() {
        // Fetched and cached on first use; the cast requires a PullStaggeredGridLayoutManager.
        if (this.layoutManager == null) {
            this.layoutManager = (PullStaggeredGridLayoutManager) this.recycleView.getLayoutManager();
        }
        int[] iArr = new int[this.layoutManager.getSpanCount()];
        // Checks only the first span; -1 means no position is visible, as with an empty list.
        return this.layoutManager.findFirstVisibleItemPositions(iArr)[0] == -1;
    }
}
