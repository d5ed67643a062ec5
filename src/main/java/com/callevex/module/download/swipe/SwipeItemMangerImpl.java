package com.callevex.module.download.swipe;

import android.widget.BaseAdapter;

import com.tellaza.pad.playback.ui.swipe.SimpleSwipeListener;
import com.tellaza.pad.playback.ui.swipe.SwipeLayout;

import java.util.HashSet;

/**
 * Open-row bookkeeping of a swipe list (ListView adapter). Single mode keeps one openPosition
 * (-1 for none) and closes the other rows when one opens; Multiple mode keeps openPositions.
 * Each row's SwipeLayout carries a LayoutListener and a SwipeMemory for its current position.
 */
public class SwipeItemMangerImpl {
    public enum Mode {
        Single, Multiple
    }

    public Mode mode = Mode.Single;
    public int openPosition = -1;
    public HashSet<Integer> openPositions = new HashSet<>();
    public HashSet<SwipeLayout> shownLayouts = new HashSet<>();
    public BaseAdapter adapter;
    /** The adapter that tells the swipe view id of its rows. */
    public BaseAdapter swipeAdapterInterface;

    public final boolean isOpen(int position) {
        return mode == Mode.Multiple ? openPositions.contains(position) : openPosition == position;
    }

    /** Puts a (re)laid-out row into the state stored for its position, without animation. */
    public final class LayoutListener implements SwipeLayout.OnLayoutListener {
        public int position;

        public LayoutListener(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            if (isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }
    }

    /** Remembers which rows the user opened and closed. */
    public final class SwipeMemory extends SimpleSwipeListener {
        public int position;

        public SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Mode.Single) {
                for (SwipeLayout other : shownLayouts) {
                    if (other != layout) {
                        other.close(true, true);
                    }
                }
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                openPositions.add(position);
            } else {
                openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                openPositions.remove(position);
            } else if (openPosition == position) {
                openPosition = -1;
            }
        }
    }

    /** The two listeners of one row, kept in its tag. */
    public static final class ValueBox {
        public SwipeMemory swipeMemory;
        public LayoutListener layoutListener;
    }
}
