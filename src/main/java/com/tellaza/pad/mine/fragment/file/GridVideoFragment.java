/*
 * Shows local video files in a grid built on GridLocalFragment. onCreate builds a
 * FileManagerVideoAdapter over filePaths before the superclass runs, restoring that list from
 * saved state if needed; onSaveInstanceState writes it back under the same key. Tapping an item
 * plays a path from LocalFileManager's shared video list, records that a local video was played,
 * and writes lastchecktime.txt. Export and delete both map the adapter's selection to paths
 * through LocalFileManager.getSelectedVideos, and neither does anything when that list is empty.
 */
package com.tellaza.pad.mine.fragment.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import app.core.MmkvCache;
import app.media.export.LocalExportTask;
import filemanager.FileManagerVideoAdapter;
import kotlinx.serialization.AppServices;
import kotlinx.serialization.AppHelpers;
import app.tasks2.TaskRunnable;
import toast.ToastUtil;
import app.util.LocalFileManager;
import app.util.StoragePaths;
import app.util.ViewUtil;

public class GridVideoFragment extends GridLocalFragment {
    @Override
    public final float getItemWidth() {
        // The value from ViewUtil.updateDensity times 5, so a value of 2.0 gives an item width of
        // 10.0.
        return ViewUtil.updateDensity(getActivity()) * 5.0f;
    }

    @Override
    public final void openItem(int position) {
        ArrayList<String> paths = LocalFileManager.getInstance().videos;
        // The position indexes LocalFileManager's shared video list, not filePaths. A null or
        // empty list, a negative position, or a position equal to the size (for example 5 with 5
        // entries) returns without playing anything.
        if (paths == null || paths.size() == 0 || position < 0 || position >= paths.size()) {
            return;
        }
        String path = paths.get(position);
        AppServices.requireMediaPlayActivity().playLocalFile(path);
        // Sets the PLAY_LOCAL_VIDEO flag in the "dh_data" MMKV store once playback has been
        // requested.
        MmkvCache.getInstance("dh_data").putBoolean("PLAY_LOCAL_VIDEO", true);
        setAdapterFlags(false, true);
        saveLastCheckTime();
    }

    @Override
    public final void afterViewBind(View view, Bundle state) {
        super.afterViewBind(view, state);
        if (this.emptyBgView != null) {
            this.emptyBgView.setImageResource(R.mipmap.null_img_novideo);
        }
        if (this.emptyTipView != null) {
            this.emptyTipView.setText(R.string.tv_playback_no_recordings_yet);
        }
        // runs deferred work once the view has been attached
        view.post(new TaskRunnable(4, this));
    }

    public final void saveLastCheckTime() {
        setAdapterFlags(false, true);
        // The check is on the fragment's own filePaths, while the value written below comes from
        // the shared list, so an empty grid skips the write entirely.
        if (this.filePaths.size() <= 0) {
            return;
        }
        // stores the time of the newest local video
        String filePath = LocalFileManager.getVideoDirectory(AppServices.requireAccountProvider().getUserId()) + "lastchecktime.txt";
        // Writes the last-modified time of element 0 of the shared video list, or an empty string
        // when that list is empty.
        GridLocalFragment.writeStringToFile(filePath, LocalFileManager.getInstance().videos.size() <= 0 ? "" : String.valueOf(LocalFileManager.getLastModified(LocalFileManager.getInstance().videos.get(0))));
    }

    @Override
    public final void onSaveAlbum() {
        ArrayList<String> fileList = LocalFileManager.getInstance().getSelectedVideos(this.adapter.selection);
        if (fileList.size() == 0) {
            return;
        }
        String eventName = "ReportEventModuleExportPopWindow".replace(" ", "-");
        String dataPath = StoragePaths.getVideoDir(AppServices.requireAccountProvider().getUserId());
        Context context = getContext();
        // The task is set up field by field: totalCount is the number of selected files,
        // processedCount starts at 0, and the callback is an inner-class instance bound to this
        // task.
        LocalExportTask exportTask = new LocalExportTask();
        exportTask.fileSizes = new ArrayList<>();
        exportTask.hasFailure = false;
        exportTask.filePaths = fileList;
        exportTask.destDir = dataPath;
        exportTask.context = context;
        exportTask.converter = new AppHelpers();
        exportTask.callback = exportTask.new LocalExportCallback();
        exportTask.fragment = this;
        int size = fileList.size();
        exportTask.totalCount = size;
        exportTask.processedCount = 0;
        Integer[] params = new Integer[0];
        exportTask.execute(params);
    }

    @Override
    public final void onCreate(Bundle state) {
        // After recreation filePaths can be null, so it is read back from the "LOCAL_FILE_INPUT"
        // key that onSaveInstanceState writes. The adapter is built only when a list and an
        // activity are both present, and before super.onCreate runs.
        if (this.filePaths == null && state != null) {
            this.filePaths = state.getStringArrayList("LOCAL_FILE_INPUT");
        }
        if (this.filePaths != null && getActivity() != null) {
            FragmentActivity activity = getActivity();
            FileManagerVideoAdapter adapter = new FileManagerVideoAdapter(activity, this.filePaths);
            adapter.selectedStates = new SparseBooleanArray();
            adapter.activity = activity;
            // Thumbnails show the default video picture while loading and are cached in memory.
            // RGB_565 uses 2 bytes per pixel instead of 4.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.mine_module_common_video_defaultpic_video).cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            adapter.imageOptions = new DisplayImageOptions.Builder().cloneFrom(options).build();
            this.adapter = adapter;
            adapter.fragment = this;
        }
        super.onCreate(state);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("LOCAL_FILE_INPUT", this.filePaths);
    }

    @Override
    public final void onDelete() {
        ArrayList<String> fileList = LocalFileManager.getInstance().getSelectedVideos(this.adapter.selection);
        if (fileList.size() == 0) {
            return;
        }
        // Only msg.what 11 is handled. It shows the delete-success text, clears the selection,
        // redraws the grid and, if a listener is set, reports the inverse of isEditMode(). Any
        // other code is ignored.
        confirmDelete(fileList, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String toastStr;
                super.handleMessage(msg);
                switch (msg.what) {
                    case 11:
                        toastStr = GridVideoFragment.this.getResources().getString(R.string.common_delete_success);
                        ToastUtil.show(toastStr);
                        GridVideoFragment.this.adapter.selectAll(false);
                        GridVideoFragment.this.adapter.notifyDataSetChanged();
                        GridLocalFragment.SelectionListener selectionListener = GridVideoFragment.this.listener;
                        if (selectionListener != null) {
                            selectionListener.onEditModeChanged(GridVideoFragment.this.isEditMode() ? false : true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
