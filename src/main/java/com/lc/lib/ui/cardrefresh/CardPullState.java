/*
 * Treats the pull header as a card that can be shrunk, collapsed or opened down to the footer, and
 * never allows a refresh. Each move first sets the recycle view to SHRINKING and then
 * smooth-scrolls it by a distance worked out from the header bottom, getCardHight() and the footer
 * height. The checks compare that same header bottom against these sizes to decide whether to
 * collapse or expand.
 */
package com.lc.lib.ui.cardrefresh;

import android.view.View;

import app.refresh.PullRefreshBase;

public final class CardPullState extends PullRefreshBase {

    public CardPullState(PullRecycleView recycleView) {
        super(recycleView);
    }

    @Override
    public final void expandHeader() {
        // nothing ~.~
    }

    @Override
    public final boolean canRefresh() {
        return false;
    }

    @Override
    public final void shrinkCard() {
        if (!isNoItemVisible()) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        // Moves the header bottom back to getCardHight(): with bottom 500 and card height 300 it
        // scrolls 200 up.
        recycleView.smoothScrollBy(0, headerView.getBottom() - headerView.getCardHight());
    }

    @Override
    public final void collapseCard() {
        if (headerView.getCardView() == null) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        // Scrolling by the whole header bottom hides the header; the card is then dimmed to 40%
        // alpha.
        recycleView.smoothScrollBy(0, headerView.getBottom());
        headerView.setCardAlpha(0.4f);
    }

    @Override
    public final boolean isCardShrunk() {
        if (!isNoItemVisible()) {
            return false;
        }
        if (headerView.getCardView() == null) {
            return false;
        }
        // Shrunk means the bottom is at least 20 px above getCardHight().
        return headerView.getBottom() <= headerView.getCardHight() - 20;
    }

    @Override
    public final boolean shouldCollapse() {
        View cardView = headerView.getCardView();
        if (cardView != null && isNoItemVisible() && headerView.getBottom() > cardView.getHeight()) {
            // Collapse only while the bottom lies between the card view's height and card height
            // plus a third of the footer: with card height 300 and footer 600, bottoms under 500
            // collapse.
            return headerView.getBottom() < headerView.getCardHight() + footerView.getHeight() / 3;
        }
        return false;
    }

    @Override
    public final void expandToBottom() {
        if (!isNoItemVisible()) {
            return;
        }
        recycleView.setState(PullRecycleView.State.SHRINKING);
        // A negative distance when the footer is taller than the bottom, so the list scrolls down
        // until the bottom meets the footer height.
        recycleView.smoothScrollBy(0, footerView.getHeight() - headerView.getBottom());
    }

    @Override
    public final boolean shouldExpand() {
        if (isNoItemVisible()) {
            // Same threshold as shouldCollapse, so a bottom above card height plus a third of the
            // footer expands and one below it collapses.
            return headerView.getBottom() > headerView.getCardHight() + footerView.getHeight() / 3;
        }
        return false;
    }

}
