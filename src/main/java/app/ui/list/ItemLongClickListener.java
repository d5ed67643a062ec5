/*
 * Long-click handler for a list item that reports every long click as consumed.
 */
package app.ui.list;

import android.view.View;

import com.callevex.module.fragment.playback.utils.RecyclerViewAdapter;
import com.callevex.module.fragment.playback.utils.RecyclerViewHolder;

/**
 * Item view is long clicked.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
	public final RecyclerViewAdapter adapter;
	public final RecyclerViewHolder holder;

	public ItemLongClickListener(RecyclerViewAdapter adapter, RecyclerViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View v) {
		holder.getLayoutPosition();
		adapter.getClass();
		// Returning true tells the view the event was handled, so the view system does not go on
		// to show a context menu for the item.
		return true;
	}
}
