/*
 * Key listener that redirects D-pad navigation. Down focuses the grid's first attached child. Up
 * focuses the now-update text if it is visible, otherwise the play-all card if it is visible,
 * otherwise the mine layout. Only ACTION_DOWN of these two keys is handled, and both are consumed
 * even when no target can take focus, so the default focus search never runs for them; every other
 * key and action returns false.
 */
package com.tellaza.pad.home;

import android.view.KeyEvent;
import android.view.View;

public final class HomeKeyListener implements View.OnKeyListener {

    public final TvHomeFragment fragment;

    public HomeKeyListener(TvHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Down moves focus to the first visible grid child.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                event.getAction() == KeyEvent.ACTION_DOWN) {

            if (fragment.gridView != null) {
                // getChildAt(0) is the first attached child, which is the top visible item rather
                // than adapter position 0 once the grid has scrolled.
                View firstChildView = fragment.gridView.getChildAt(0);
                if (firstChildView != null) {
                    firstChildView.requestFocus();
                    return true;
                }
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                event.getAction() == KeyEvent.ACTION_DOWN) {

            if (fragment.nowUpdateText != null && fragment.nowUpdateText.getVisibility() == View.VISIBLE) {
                if (fragment.nowUpdateText != null) {
                    fragment.nowUpdateText.requestFocus();
                    return true;
                }
            } else if (fragment.playAllCard != null && fragment.playAllCard.getVisibility() == View.VISIBLE) {
                if (fragment.playAllCard != null) {
                    fragment.playAllCard.requestFocus();
                    return true;
                }
            } else {
                // The fallback calls requestFocus without checking visibility.
                if (fragment.mineLayout != null) {
                    fragment.mineLayout.requestFocus();
                }
            }

            return true;
        }

        return false;
    }

}
