/*
 * Gives each swipe-capable RecyclerView adapter its own SwipeState. The state starts in
 * single-open mode with no open row (-1), empty sets of open positions and swipe layouts, and a
 * back-reference to this adapter.
 */
package com.tellaza.pad.playback.ui.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.pad.playback.ui.swipe.util.Attributes;

import java.util.HashSet;

import ui.swipe.state.SwipeState;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	public final SwipeState itemManager;

	public RecyclerSwipeAdapter() {
		SwipeState state = new SwipeState();
		state.mode = Attributes.Mode.Single;
		state.openPosition = -1;
		state.openPositions = new HashSet<>();
		state.swipeLayouts = new HashSet<>();
		state.adapter = this;
		itemManager = state;
	}
}
