/*
 * Base fragment for a sticky-header grid of local files; subclasses must assign adapter before
 * onCreate and supply openItem and getItemWidth. In edit mode a click toggles a selection bit;
 * otherwise it tags the grid with the item and opens it. Selection-count callbacks restyle the
 * action bar's save and delete buttons. Grid touches feed a GestureDetector whose onShowPress
 * moves an orange frame to the pressed cell. Background work reports through notifyProgress and
 * notifyState, which post to handler, leave edit mode and restore the action bar.
 */
package com.tellaza.pad.mine.fragment.file;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.file.DeleteConfirmListener;
import app.file.EmptyConfirmListener;
import app.file.SaveProgressUpdater;
import app.permission.ClickCallback;
import app.permission.PermissionHelper;
import app.util.StoragePermissions;
import app.util.Logger;
import com.common.view.common_view.LCAlertDialog;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.widget.FileActionBar;
import com.tellaza.pad.mine.widget.sticky.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tellaza.pad.mine.widget.sticky.stickygridheaders.StickyGridHeadersGridView;
import com.lc.base.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import filemanager.BaseLocalGridAdapter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;

import toast.ToastUtil;

public abstract class GridLocalFragment extends BaseFragment
        implements FileActionBar.ActionListener, AdapterView.OnItemClickListener,
        BaseLocalGridAdapter.SelectionListener, AbsListView.OnScrollListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    public FileActionBar actionBar;
    public ImageView emptyBgView;
    public TextView emptyTipView;
    public ArrayList<String> filePaths;
    public BaseLocalGridAdapter adapter;
    /**
     * Outside observer of this fragment; every call site null-checks it, so it may stay unset.
     */
    public SelectionListener listener;
    public PermissionHelper storagePermission;
    public StickyGridHeadersGridView gridView;
    /**
     * This fragment is its listener, and onTouch feeds it the grid's events so onShowPress can
     * highlight cells.
     */
    public final GestureDetector gestureDetector = new GestureDetector(this);
    /**
     * Grid position of the highlighted cell, -1 until one is chosen; onShowPress compares presses
     * against it and uses it to find the previous cell to unhighlight.
     */
    public int selectedPosition = -1;
    /**
     * Bound to the looper of the thread that constructs the fragment; notifyProgress and
     * notifyState post view work through it so callers on other threads can report.
     */
    public final Handler handler = new Handler();

    public abstract void openItem(int position);

    /**
     * updateColumnWidth subtracts three times this value, one per gap between its four columns,
     * from the usable width.
     */
    public abstract float getItemWidth();

    /**
     * Does nothing outside edit mode. Otherwise it forwards the count to listener and gives both
     * buttons the enabled icons and colour c40 for a count above zero, or the _d icons and colour
     * c41 for zero.
     */
    @Override
    public void onSelectionCountChanged(int count) {
        if (isEditMode()) {
            if (listener != null) {
                listener.onSelectionCountChanged(count);
            }
            FileActionBar bar = actionBar;
            TextView deleteView = bar.deleteView;
            TextView saveAlbumView = bar.saveAlbumView;
            if (count > 0) {
                Drawable leftDrawable = bar.getResources().getDrawable(R.mipmap.me_file_icon_save_album);
                // setCompoundDrawables draws nothing without bounds, so each drawable is first
                // sized to its minimum width and height.
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); // 设置宽度和高度
                if (saveAlbumView != null) {
                    saveAlbumView.setCompoundDrawables(null, leftDrawable, null, null);
                }
                leftDrawable = bar.getResources().getDrawable(R.mipmap.me_file_icon_del);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); // 设置宽度和高度
                if (deleteView != null) {
                    deleteView.setCompoundDrawables(null, leftDrawable, null, null);
                }
                Resources res = bar.getContext().getResources();
                if (res != null) {
                    int color = res.getColor(R.color.c40);
                    if (saveAlbumView != null) {
                        saveAlbumView.setTextColor(color);
                    }
                    if (deleteView != null) {
                        deleteView.setTextColor(color);
                    }
                }
            } else {
                Drawable leftDrawable = bar.getResources().getDrawable(R.mipmap.me_file_icon_save_album_d);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); // 设置宽度和高度
                if (saveAlbumView != null) {
                    saveAlbumView.setCompoundDrawables(null, leftDrawable, null, null);
                }
                leftDrawable = bar.getResources().getDrawable(R.mipmap.me_file_icon_del_d);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight()); // 设置宽度和高度
                if (deleteView != null) {
                    deleteView.setCompoundDrawables(null, leftDrawable, null, null);
                }
                Resources res = bar.getContext().getResources();
                if (res != null) {
                    int color = res.getColor(R.color.c41);
                    if (deleteView != null) {
                        deleteView.setTextColor(color);
                    }
                    if (saveAlbumView != null) {
                        saveAlbumView.setTextColor(color);
                    }
                }
            }
        }
    }

    public final boolean isEditMode() {
        if (adapter == null) {
            Logger.debug("LorreNo.GridLocalFragment", "adapter is null");
            return false;
        }
        return adapter.inSelectionMode;
    }

    public final void setAdapterFlags(boolean noneTag, boolean selectable) {
        if (adapter != null) {
            adapter.hideTagIcon = noneTag;
            adapter.selectable = selectable;
        }
    }

    /**
     * The action bar always follows the requested mode, but the adapter changes only when the mode
     * flips. Entering edit mode allocates a BitSet sized to the item count; in both directions
     * selections are then cleared, the flag set and the grid redrawn.
     */
    public final void setEditMode(boolean editMode) {
        final View actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            // Repeating the current mode returns here, so a second setEditMode(true) keeps the
            // existing selection.
            if ((editMode && adapter.inSelectionMode) || (!editMode && !adapter.inSelectionMode)) {
                return;
            }
            if (editMode) {
                adapter.selection = new BitSet(adapter.items.size());
            }
            adapter.selectAll(false);
            adapter.inSelectionMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * adapter.items is read here without a check, so the adapter must be assigned before views are
     * bound.
     */
    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        gridView = rootView.findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        gridView.setHeadersIgnorePadding(true);
        gridView.setVisibility(adapter.items.size() == 0 ? View.GONE : View.VISIBLE);

        gridView.setOnTouchListener(this);

        actionBar = rootView.findViewById(R.id.action_bar);
        emptyBgView = rootView.findViewById(R.id.iv_local_file_null_bg);
        emptyTipView = rootView.findViewById(R.id.tv_local_file_null_tip);
        actionBar.setOnActionBarClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.file_manager_grid_fragment;
    }

    @Override
    public void onSaveAlbum() {
    }

    /**
     * Fixes four columns and stores the cell width in adapter.itemHeight: width 1080, padding 40
     * and getItemWidth 8 give (1080 - 40 - 8 * 3) / 4 = 254. Before layout, getView().getWidth()
     * is 0, giving (0 - 40 - 24) / 4 = -16.
     */
    public final void updateColumnWidth() {
        gridView.setNumColumns(4);
        float columnWidth = getItemWidth();
        float width = getView().getWidth();
        int padding = gridView.getPaddingLeft()
                + gridView.getPaddingRight();
        int columnCross = 4;
        int itemHeight = (int) ((width
                - padding
                - columnWidth
                * (columnCross - 1))
                / columnCross);
        adapter.itemHeight = itemHeight;
    }



    /**
     * Fails fast when no adapter was assigned, because afterViewBind, onItemClick and onResume
     * dereference it without checks.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (adapter == null) {
            throw new RuntimeException("GridLocalFragment should bind Adapter before onCreate");
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Negative positions are only reported to the analytics tracker and are otherwise ignored.
        if (position < 0) {
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            return;
        }
        if (adapter.inSelectionMode) {
            BitSet selection = adapter.selection;
            // Toggles the clicked position's bit, so clicking position 3 twice selects and then
            // deselects it.
            selection.set(position, !selection.get(position));
            adapter.notifyDataSetChanged();
            if (listener != null) {
                adapter.selection.cardinality();
                adapter.items.size();
            }
        } else {
            // onShowPress rewrites the same tag key, so the tag holds the most recently pressed or
            // opened item.
            gridView.setTag(R.id.mine_file_selected_item, adapter.getItem(position));
            // The cell's x and y are relative to the grid, so pointToPosition maps its top-left
            // corner back to a grid position.
            selectedPosition = gridView.pointToPosition((int) view.getX(), (int) view.getY());
            openItem(position);
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * Multiplies by 100 and rounds, e.g. 0.4567 gives 46, then posts a SaveProgressUpdater so the
     * update runs on the handler's looper.
     */
    public final void notifyProgress(float progress) {
        float percent = Math.round(progress * 100.0F);
        handler.post(new SaveProgressUpdater(this, percent, 0));
    }

    public interface SelectionListener {
        public void onSelectionCountChanged(int count);

        public void onEditModeChanged(boolean editMode);

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Pauses ImageLoader during flings and resumes it when the list settles, so image loading does
     * not compete with fast scrolling; finger-driven scrolling leaves its state unchanged.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                ImageLoader.getInstance().resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                ImageLoader.getInstance().pause();
                break;
            default:
                break;
        }

    }

    /**
     * Overwrites the file (append is false) with the text. Failures are printed and swallowed, and
     * the finally block closes the writer again in case write threw before the first close.
     */
    public static void writeStringToFile(String hintsFilePath, String strContent) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(hintsFilePath, false);
            fw.write(strContent);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null)
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Ignored once the activity is gone or finishing. State 2 resets at once on the calling
     * thread; other states build a count message and post the toast and reset to handler. For
     * example, totalCount 5 and errorCount 2 turn $1$ into 5 and $2$ into 3.
     */
    public final void notifyState(final int state, final int totalCount, final int errorCount) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // 2: idle
            if (state == 2) {
                if (isEditMode()) {
                    setEditMode(false);
                }

                // Because the idle branch touches views directly instead of posting, a caller
                // reporting state 2 must already be on the UI thread.
                FileActionBar bar = actionBar;
                TextView saveAlbumView = bar.saveAlbumView;

                saveAlbumView.setVisibility(View.VISIBLE);
                bar.deleteView.setVisibility(View.VISIBLE);
                bar.saveLoadingView.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    // setEditMode(false) has just run if needed, so the listener is always told
                    // edit mode is off.
                    listener.onEditModeChanged(isEditMode());
                }
            } else {
                String fmtMsg = getString(R.string.me_localfile_mp4_convert_result);
                // Counts are substituted now, before posting; the StringBuffer is then extended
                // inside the runnable.
                final StringBuffer message = new StringBuffer(fmtMsg.replace("$1$", totalCount + "").replace("$2$", (totalCount - errorCount) + ""));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // State 1 appends the SD-card-full message and state 3 the
                        // conversion-error message; other states show only the counts.
                        switch (state) {
                            case 1:
                                message.append("\r\n");
                                message.append(getString(R.string.common_msg_sdcard_full));
                                break;
                            case 3:
                                message.append("\r\n");
                                message.append(getString(R.string.me_localfile_mp4_msg_error));
                                break;
                            default:
                                break;
                        }
                        ToastUtil.show(message.toString());
                        if (isEditMode()) {
                            setEditMode(false);
                        }
                        if (listener != null) {
                            listener.onEditModeChanged(isEditMode());
                        }


                        FileActionBar bar = actionBar;
                        TextView saveAlbumView = bar.saveAlbumView;
                        saveAlbumView.setVisibility(View.VISIBLE);
                        bar.deleteView.setVisibility(View.VISIBLE);
                        bar.saveLoadingView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Shows the delete dialog only once every permission from StoragePermissions is granted.
     * Otherwise it requests them, and the dialog opens from the callback.
     */
    public final void confirmDelete(final ArrayList<String> files, final Handler handler) {
        final String[] locationPermissions = StoragePermissions.getPermissions();
        ClickCallback callback = new ClickCallback() {

            @Override
            public void onGranted() {

                LCAlertDialog.Builder builder = new LCAlertDialog.Builder(requireContext());
                builder.setMessage(R.string.mine_common_del_confirm);
                builder.setShowNeverRemind(false);
                // Here handler is the parameter, which shadows the fragment's own field; only the
                // confirm button carries work, while the cancel button gets an
                // EmptyConfirmListener.
                builder.setRightButton(R.string.common_confirm, new DeleteConfirmListener(GridLocalFragment.this, files, handler));
                builder.setLeftButton(R.string.common_cancel, new EmptyConfirmListener());
                LCAlertDialog mDailog = builder.create();
                mDailog.show(getActivity().getSupportFragmentManager(), LCAlertDialog.class.getName());


            }
        };
        if (storagePermission == null) {
            storagePermission = new PermissionHelper(this);
        }

        // The first missing permission triggers one request for the whole array, and returning
        // keeps onGranted from also running now.
        for (String permission : locationPermissions) {
            if (!storagePermission.isPermissionGranted(permission)) {
                storagePermission.requestPermissions(locationPermissions, callback);
                return;
            }
        }
        callback.onGranted();

    }

    /*
     * android.view.GestureDetector.OnGestureListener 接口方法
     */

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning false leaves the down event to the grid, so item clicks keep working; the
        // detector still schedules onShowPress.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Runs when a press is held briefly without moving. It hit-tests the point, translates it
     * through the header-aware adapterWrapper, and moves the orange frame, grid tag and
     * selectedPosition to the pressed cell.
     */
    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        int xPos = (int) motionEvent.getX();
        int yPos = (int) motionEvent.getY();
        int position = gridView.pointToPosition(xPos, yPos);    //找到点击的位置
        StickyGridHeadersBaseAdapterWrapper.Position gridPos = gridView.adapterWrapper.translatePosition(position);              //映射到ItemObject对应坐标

        // Index among attached children, which cover only visible cells: position 14 with first
        // visible 8 is child 6.
        int childIndex = position - gridView.getFirstVisiblePosition();

        if (selectedPosition == position) {
            return;
        }

        View preItem = null;
        // Only a previous cell that is still on screen has a child view whose frame can be reset.
        if (selectedPosition >= gridView.getFirstVisiblePosition() &&
                selectedPosition <= gridView.getLastVisiblePosition()) {
            preItem = gridView.getChildAt(selectedPosition - gridView.getFirstVisiblePosition());
        }
        View curItem = gridView.getChildAt(childIndex);
        if (curItem != null && curItem.findViewById(R.id.frame_view) != null) {
            if (preItem != null && preItem.findViewById(R.id.frame_view) != null) {
                preItem.findViewById(R.id.frame_view).setBackgroundResource(R.drawable.mine_module_frame_transparent_grey_bg_1px);
            } else {
                Logger.debug("LorreNo.GridLocalFragment", "preItem is null");
            }
            curItem.findViewById(R.id.frame_view).setBackgroundResource(R.drawable.mine_module_frame_transparent_orange_bg_2dp);
            // The tag uses the translated item position, while selectedPosition keeps the raw grid
            // position.
            gridView.setTag(R.id.mine_file_selected_item, adapter.getItem(gridPos.position));
            selectedPosition = gridView.getFirstVisiblePosition() + childIndex;
        } else {
            Logger.debug("LorreNo.GridLocalFragment", "curItem is null");
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {

        return false;
    }
    /**
     * android.view.View.OnTouchListener 接口方法
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) {
            return false;
        }
        // The detector's answer comes from onDown, onScroll, onFling and onSingleTapUp, all false
        // here, so the grid still gets every event.
        return gestureDetector.onTouchEvent(event);
    }
}
