/*
 * Treats the pull header as a refresh area rather than a card. Card actions do nothing or give
 * fixed answers: collapseCard is empty, isCardShrunk is always false, and shouldCollapse is always
 * true. Expanding and shrinking set the recycle view to SHRINKING and then smooth-scroll it.
 * Refresh is allowed once the header bottom passes a third of getCardHight() plus the refresh
 * height.
 */
package com.lc.lib.ui.cardrefresh;

import app.refresh.PullRefreshBase;

public final class RefreshPullState extends PullRefreshBase {

    public RefreshPullState(PullRecycleView recycleView) {
        super(recycleView);
    }

    @Override
    public final void collapseCard() {
        // nothing ~.~
    }

    @Override
    public final void expandToBottom() {
        if (!isNoItemVisible()) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        // Scrolls down until the bottom equals the header height minus getCardHight(): with height
        // 800, card height 300 and bottom 200, it scrolls 300 down.
        recycleView.smoothScrollBy(0, -(headerView.getHeight() - headerView.getCardHight() - headerView.getBottom()));
    }

    @Override
    public final boolean canRefresh() {
        // With card height 300 and refresh height 100, the bottom must exceed 200.
        return isNoItemVisible() && headerView.getBottom() > headerView.getCardHight() / 3 + headerView.getRefreshHeight();
    }

    @Override
    public final boolean isCardShrunk() {
        return false;
    }

    @Override
    public final boolean shouldCollapse() {
        return true;
    }

    @Override
    public final boolean shouldExpand() {
        if (!isNoItemVisible()) {
            return false;
        }
        return headerView.getBottom() > headerView.getRefreshView().getHeight() / 3;
    }

    @Override
    public final void shrinkCard() {
        if (!isNoItemVisible()) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        // Scrolling by the whole bottom closes the header completely.
        recycleView.smoothScrollBy(0, headerView.getBottom());
    }

    @Override
    public final void expandHeader() {
        // Unlike expandToBottom, the scroll also needs the bottom past a third of the refresh
        // view's height; the distance is the same.
        if (!shouldExpand()) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        recycleView.smoothScrollBy(0, -(headerView.getHeight() - headerView.getCardHight() - headerView.getBottom()));
    }

}
