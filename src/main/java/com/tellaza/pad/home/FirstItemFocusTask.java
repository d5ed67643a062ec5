/*
 * Runnable that gives focus to the view at adapter position 0. findViewByPosition returns null for
 * a position that is not currently laid out, so when there is no layout manager or item 0 is
 * off-screen the task does nothing.
 */
package com.tellaza.pad.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FirstItemFocusTask implements Runnable {

    public final RecyclerView recyclerView;

    public FirstItemFocusTask(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View firstChild = (layoutManager != null) ? layoutManager.findViewByPosition(0) : null;
        if (firstChild != null) {
            firstChild.requestFocus();
        }
    }
}
