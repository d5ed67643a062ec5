/*
 * Base ListView adapter for the download list that gives each row a swipe layout with a delete
 * action and binds the parts all rows share. getView wires swipe listeners once for each new row
 * view and re-points them on a recycled view. It then installs a delete handler that removes a
 * task at once, or asks for confirmation through the fragment's dialog when the task is in status
 * 0 or 2. Binding is handed to DownloadListAdapter: the base casts itself to that subclass and its
 * items to DownloadTask, fills the subclass's viewHolders map and ends with bindItemView.
 */
package app.download;

import com.callevex.module.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.common_view.LCAlertDialog;
import com.callevex.module.download.DownloadFragment;
import com.callevex.module.download.swipe.SwipeItemMangerImpl;
import com.tellaza.pad.playback.ui.swipe.SwipeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.download3.LCDownloadManager;
import app.viewholder.ViewHolder;
import download2.DeleteClickListener;
import playback.task.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class DownloadAdapter<T>
extends BaseAdapter {
    public final Context context;
    public final DownloadFragment fragment;
    public final int layoutResId;
    /**
     * -1 means no row is open; the delete click sets it back to -1.
     */
    public int openPosition = -1;
    public final List<T> items;
    public final SwipeItemMangerImpl swipeManager;

    public DownloadAdapter(int layoutResId, List<T> items, Context context, DownloadFragment fragment) {
        SwipeItemMangerImpl swipeManager = new SwipeItemMangerImpl();
        // Single mode keeps at most one open row in openPosition, with -1 for none, while Multiple
        // mode uses the openPositions set.
        swipeManager.mode = SwipeItemMangerImpl.Mode.Single;
        swipeManager.openPosition = -1;
        swipeManager.openPositions = new HashSet<>();
        swipeManager.shownLayouts = new HashSet<>();
        // The back-reference lets the manager refresh this adapter and reach getSwipeResId.
        swipeManager.adapter = this;
        swipeManager.swipeAdapterInterface = this;
        this.swipeManager = swipeManager;
        this.items = items;
        this.layoutResId = layoutResId;
        this.context = context;
        this.notifyDataSetChanged();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getCount gives 0 and getItem gives null.
        List<T> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final T getItem(int position) {
        List<T> list = this.items;
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SwipeItemMangerImpl swipeManager = this.swipeManager;
        Context context = this.context;
        int layoutResId = this.layoutResId;
        ViewHolder holder;
        if (convertView == null) {
            holder = ViewHolder.get(context, parent, null, layoutResId);
            View itemView = holder.convertView;
            // getSwipeResId comes from the subclass, so this adapter must be a
            // DownloadListAdapter.
            int swipeResId = ((DownloadListAdapter)swipeManager.adapter).getSwipeResId();
            SwipeItemMangerImpl.LayoutListener layoutListener = swipeManager.new LayoutListener(position);
            SwipeLayout layout = (SwipeLayout)itemView.findViewById(swipeResId);
            if (layout == null) {
                // Each row layout must contain a SwipeLayout under the swipe id.
                throw new IllegalStateException("can not find SwipeLayout in target view");
            }
            SwipeItemMangerImpl.SwipeMemory swipeMemory = swipeManager.new SwipeMemory(position);
            // The swipe and layout listeners are created once per new view and carry this row's
            // position.
            layout.swipeListeners.add(swipeMemory);
            if (layout.onLayoutListeners == null) {
                layout.onLayoutListeners = new ArrayList<>();
            }
            layout.onLayoutListeners.add(layoutListener);
            SwipeItemMangerImpl.ValueBox valueBox = new SwipeItemMangerImpl.ValueBox();
            valueBox.swipeMemory = swipeMemory;
            valueBox.layoutListener = layoutListener;
            // The ValueBox is tagged on the layout so that a recycled view can find its listeners
            // again and move them to the new position.
            layout.setTag(swipeResId, valueBox);
            // Every layout created here is recorded in the manager's shownLayouts.
            swipeManager.shownLayouts.add(layout);
        } else {
            holder = ViewHolder.get(context, parent, convertView, layoutResId);
            View itemView = holder.convertView;
            int swipeResId = ((DownloadListAdapter)swipeManager.adapter).getSwipeResId();
            SwipeLayout layout = (SwipeLayout)itemView.findViewById(swipeResId);
            if (layout == null) {
                throw new IllegalStateException("can not find SwipeLayout in target view");
            }
            SwipeItemMangerImpl.ValueBox valueBox = (SwipeItemMangerImpl.ValueBox)layout.getTag(swipeResId);
            // A recycled view without a ValueBox keeps its listeners unchanged.
            if (valueBox != null) {
                valueBox.swipeMemory.position = position;
                valueBox.layoutListener.position = position;
            }
        }
        // R.id.swipe is the same id getSwipeResId returns, and the click listener is replaced on
        // every bind, so the position it captures is always the current one.
        SwipeLayout swipeLayout = (SwipeLayout)holder.convertView.findViewById(R.id.swipe);
        if (swipeLayout != null) {
            swipeLayout.setSwipeEnabled(true);
            // The first child of the swipe layout acts as the delete control.
            swipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener(){

                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    DownloadFragment downloadFragment = DownloadAdapter.this.fragment;
                    if (downloadFragment != null) {
                        view.getId();
                        // The task is looked up in the fragment's listAdapter by the captured
                        // position, so that list must still line up with this position.
                        DownloadTask task = downloadFragment.listAdapter.getItem(position);
                        if (task != null) {
                            if (task.status != 0 && task.status != 2) {
                                // Deletes the record, then drops its cached holder and list item
                                // before refreshing, so refreshItem can no longer rebind a row for
                                // this task.
                                LCDownloadManager.getInstance().deleteByRecordId(task);
                                DownloadListAdapter listAdapter = downloadFragment.listAdapter;
                                HashMap viewHolders = listAdapter.viewHolders;
                                if (viewHolders.containsKey(task)) {
                                    viewHolders.remove(task);
                                }
                                listAdapter.items.remove(task);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // Any earlier dialog is dismissed first, and the new one is stored
                                // in the fragment so that later calls can dismiss it.
                                downloadFragment.dismissAlertDialog();
                                LCAlertDialog.Builder builder = new LCAlertDialog.Builder(downloadFragment.getActivity());
                                builder.setTitle(R.string.common_download_is_delete_downloading_file);
                                builder.setLeftButton(R.string.common_cancel, null);
                                builder.setRightButton(R.string.common_delete, new DeleteClickListener(task));
                                (downloadFragment.alertDialog = builder.create()).show(downloadFragment.getFragmentManager(), null);
                            }
                        }
                    }
                    // The row closes with animation whether or not anything was deleted, and the
                    // manager's open state for this position is then cleared.
                    swipeLayout.close(true, true);
                    SwipeItemMangerImpl manager = DownloadAdapter.this.swipeManager;
                    if (manager.mode == SwipeItemMangerImpl.Mode.Multiple) {
                        manager.openPositions.remove(position);
                    } else if (manager.openPosition == position) {
                        manager.openPosition = -1;
                    }
                    manager.adapter.notifyDataSetChanged();
                    DownloadAdapter.this.openPosition = -1;
                    // Reports the click to the analytics SDK after handling.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        T item = this.getItem(position);
        DownloadListAdapter listAdapter = (DownloadListAdapter)this;
        DownloadTask task = (DownloadTask)item;
        View itemView = holder.convertView;
        // The holder is cached per task so that refreshItem can rebind just this row later.
        listAdapter.viewHolders.put(task, holder);
        // The task tag lets refreshItem confirm that a recycled view still shows this task.
        itemView.setTag(com.tellaza.pad.base.R.id.download_manager_listitem_tag, task);
        if (parent != null) {
            parent.setBackgroundColor(parent.getContext().getResources().getColor(R.color.c43));
        }
        View actionButton = (TextView)holder.getView(R.id.btn_download_manager_listitem);
        // The action button and the whole row share the fragment's click listener, and each is
        // tagged with the task it acts on.
        DownloadFragment clickListener = listAdapter.clickListener;
        actionButton.setOnClickListener(clickListener);
        actionButton.setTag(task);
        View rootLayout = (LinearLayout)holder.getView(R.id.ll_root);
        rootLayout.setOnClickListener(clickListener);
        rootLayout.setTag(task);
        // Status-specific cover, texts, button and progress come from the subclass.
        listAdapter.bindItemView(holder, task);
        return holder.convertView;
    }

}
