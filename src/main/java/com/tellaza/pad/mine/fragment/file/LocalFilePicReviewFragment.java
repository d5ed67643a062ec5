/*
 * Pages through the image paths passed in the "paths" argument, opening at the clamped "index"
 * argument, with a fading stack transition. Each page is titled with
 * LocalFileManager.getNameSuffix of its path. currentIndex is the shared state: onPageSelected
 * sets it, and the title, rename and export actions each clamp it to the list before reading a
 * path. Rename and delete open dialogs whose results go to RenameHandler and DeleteFileListener.
 * Export runs a MediaExportTask on the current image, and its progress and state callbacks update
 * the views through the fragment's handler.
 */
package com.tellaza.pad.mine.fragment.file;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.common.view.common_view.LCAlertDialog;
import com.common.view.view.common_view.widget.CommonTitle;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.adapter.PhotoViewPagerAdapter;
import com.tellaza.pad.ui.LocalFileRenameDialog;
import com.tellaza.pad.mine.widget.jazzyview.JazzyViewPager;
import com.lc.base.ui.LCFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

import app.file.DeleteFileListener;
import app.file.NoOpDialogListener;
import app.file.RenameHandler;
import app.file.SaveProgressUpdater;
import app.file.TitleBackListener;
import app.media.export.MediaExportTask;
import kotlinx.serialization.AppServices;
import toast.ToastUtil;
import app.util.ChannelUtils;
import app.util.LocalFileManager;
import app.util.StoragePaths;

/**
 * Paged full-screen view of local images with rename, delete and export of the current page;
 * export progress and results come back through ProgressCallback.
 */
public class LocalFilePicReviewFragment extends LCFragment implements ViewPager.OnPageChangeListener, MediaExportTask.ProgressCallback {
    /**
     * Replaced by the "paths" argument in afterViewBind, with null turned into an empty list, so
     * later code can call size() on it.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Created with the constructing thread's looper. The export callbacks post their view updates
     * through it so they run on that thread.
     */
    public final Handler handler = new Handler();
    public TextView renameButton;
    public PhotoViewPagerAdapter pagerAdapter;
    public CommonTitle titleBar;
    public TextView saveLoadingView;
    public TextView saveAlbumButton;
    public LinearLayout actionLayout;
    /**
     * Index into filePaths of the page on screen.
     */
    public int currentIndex;
    public JazzyViewPager viewPager;

    @Override
    public final int getRootLayoutId() {
        return R.layout.localfile_pic_review_fragment;
    }

    public final void updateTitle() {
        // An empty list leaves the title as it is. An index past the end is pulled back to the
        // last entry, so index 3 with 3 paths becomes 2.
        if (this.filePaths.size() <= 0) {
            return;
        }
        if (this.currentIndex >= this.filePaths.size()) {
            this.currentIndex = this.filePaths.size() - 1;
        }
        String suffix = LocalFileManager.getNameSuffix(this.filePaths.get(this.currentIndex));
        this.titleBar.setTitleCenter(suffix);
    }

    @Override
    public final void afterViewBind(View view, Bundle state) {
        super.afterViewBind(view, state);
        if (getArguments() != null) {
            // The index is clamped to size-1 first and then raised to 0. With 4 paths, 7 becomes 3
            // and -2 becomes 0. For an empty list, size-1 is -1, which the second check raises to
            // 0.
            this.currentIndex = getArguments().getInt("index", 0);
            this.filePaths = getArguments().getStringArrayList("paths");
            boolean isPort = getArguments().getBoolean("is_port");
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_port", isPort);
            if (this.filePaths == null) {
                this.filePaths = new ArrayList<>();
            }
            if (this.currentIndex >= this.filePaths.size()) {
                this.currentIndex = this.filePaths.size() - 1;
            }
            if (this.currentIndex <= 0) {
                this.currentIndex = 0;
            }
        }
        this.titleBar = (CommonTitle) view.findViewById(R.id.localfile_pic_review_title);
        this.renameButton = (TextView) view.findViewById(R.id.rename);
        this.renameButton.setOnClickListener(this);
        // The rename button is hidden on the Google channel and shown otherwise.
        if (ChannelUtils.isGoogleChannel(requireContext())) {
            this.renameButton.setVisibility(View.GONE);
        } else {
            this.renameButton.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.delete).setOnClickListener(this);
        this.actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
        this.saveLoadingView = (TextView) view.findViewById(R.id.save_loading);
        this.saveAlbumButton = (TextView) view.findViewById(R.id.save_album);
        this.saveAlbumButton.setOnClickListener(this);
        // The save button is made visible only on API 29 and above; on older versions it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= 29) {
            this.saveAlbumButton.setVisibility(View.VISIBLE);
        }
        int pic_title_cancel_selector = R.drawable.common_nav_cancel_w_selector;
        // The left and center slots get 0 and the right slot gets the cancel selector. The center
        // text color is then set to c43, and title clicks go to TitleBackListener.
        this.titleBar.setTitleLeft(0);
        this.titleBar.setTextColorLeft(0);
        this.titleBar.setTextSizeLeft(0);
        this.titleBar.setTitleRight(pic_title_cancel_selector);
        this.titleBar.setTextColorRight(0);
        this.titleBar.setTextSizeRight(0);
        this.titleBar.setTitleCenter(0);
        this.titleBar.setTextColorCenter(0);
        this.titleBar.setTextSizeCenter(0);
        this.titleBar.setTextColorCenter(R.color.c43);
        this.titleBar.setOnTitleClickListener(new TitleBackListener(this));
        updateTitle();
        this.viewPager = (JazzyViewPager) view.findViewById(R.id.viewpager);
        this.viewPager.setFadeEnabled(true);
        this.viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        FragmentActivity activity = getActivity();
        PhotoViewPagerAdapter adapter = new PhotoViewPagerAdapter(0);
        adapter.setActivity(activity);
        adapter.setPhotoPaths(this.filePaths);
        adapter.setViewPager(this.viewPager);
        // resetViewBeforeLoading clears a reused page's image before the new one loads, so the
        // previous picture is not shown while loading.
        adapter.setDisplayOptions(new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading()
                .build());
        this.pagerAdapter = adapter;
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        // Called after the page-change listener is attached, so a page change made here goes
        // through onPageSelected.
        this.viewPager.setCurrentItem(this.currentIndex);
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Rename is the final else branch. Delete needs a non-null list and pager, and save needs
        // a non-empty list. Click tracking runs after whichever branch was taken.
        int id = v.getId();
        if (id != R.id.rename) {
            if (id == R.id.delete) {
                if (this.filePaths != null && this.viewPager != null) {
                    LCAlertDialog.Builder builder = new LCAlertDialog.Builder(requireContext());
                    builder.setTitle(R.string.mine_common_del_confirm);
                    builder.setShowNeverRemind(false);
                    builder.setRightButton(R.string.common_confirm, new DeleteFileListener(this));
                    builder.setLeftButton(R.string.common_cancel, new NoOpDialogListener());
                    builder.create().show(requireActivity().getSupportFragmentManager(), LCAlertDialog.class.getName());
                }
            } else if (id == R.id.save_album && this.filePaths.size() > 0) {
                if (this.currentIndex >= this.filePaths.size()) {
                    this.currentIndex = this.filePaths.size() - 1;
                }
                // Exports only the current image to StoragePaths.getThumbDir for the current user.
                // Progress and state come back to this fragment through its ProgressCallback
                // methods.
                ArrayList<String> fileList = new ArrayList<>();
                fileList.add(this.filePaths.get(this.currentIndex));
                if (fileList.size() != 0) {
                    String dataPath = StoragePaths.getThumbDir(AppServices.requireAccountProvider().getUserId());
                    MediaExportTask mediaExportTask = new MediaExportTask(fileList, requireContext(), dataPath, this);
                    Integer[] params = new Integer[0];
                    mediaExportTask.execute(params);
                }
            }
        } else if (this.filePaths != null && this.viewPager != null && this.filePaths.size() > 0) {
            if (this.currentIndex >= this.filePaths.size()) {
                this.currentIndex = this.filePaths.size() - 1;
            }
            // The dialog is given the suffix of the file name, and the chosen name is applied to
            // this File by RenameHandler.
            File file = new File(this.filePaths.get(this.currentIndex));
            String suffix = LocalFileManager.getNameSuffix(file.getName());
            // The confirmed name goes to the rename handler as its message 2.
            final RenameHandler renameHandler = new RenameHandler(this, file);
            LocalFileRenameDialog renameDialog = new LocalFileRenameDialog(suffix,
                    R.string.mine_file_manager_photo_rename, R.string.mine_common_cancel_formatted,
                    R.string.mine_common_confirm_formatted, name -> {
                        renameHandler.obtainMessage(2, name).sendToTarget();
                        return kotlin.Unit.INSTANCE;
                    });
            // Not cancelable, so the back key and outside taps do not close it; only its buttons
            // do.
            renameDialog.setCancelable(false);
            renameDialog.show(requireActivity().getSupportFragmentManager(), getClass().getName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        boolean isPort;
        super.onConfigurationChanged(newConfig);
        // 1 is Configuration.ORIENTATION_PORTRAIT.
        if (newConfig.orientation == 1) {
            isPort = true;
        } else {
            isPort = false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_port", isPort);
    }

    @Override
    public final void onDestroy() {
        // Stops the shared ImageLoader singleton before the fragment is destroyed. System.gc only
        // requests a collection.
        ImageLoader.getInstance().stop();
        super.onDestroy();
        System.gc();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps currentIndex in step with the visible page so rename, export and the title use the
        // right path.
        this.currentIndex = position;
        updateTitle();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void notifyState(int state, int success, int failed) {
        // Callbacks that arrive after the activity is gone or finishing are dropped, since they
        // touch views and resources.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // State 2 restores the buttons directly, with no toast. Every other state posts a toast
        // that starts with the save-success text: state 1 adds the storage-full line, state 3 adds
        // the mp4 error line, and other states add nothing. Lines are joined with CRLF.
        if (state != 2) {
            String successMsg = getString(R.string.device_manager_save_success);
            final StringBuffer msg = new StringBuffer(successMsg);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != 1) {
                        if (state == 3) {
                            msg.append("\r\n");
                            msg.append(LocalFilePicReviewFragment.this.getString(R.string.me_localfile_mp4_msg_error));
                        }
                    } else {
                        msg.append("\r\n");
                        msg.append(LocalFilePicReviewFragment.this.getString(R.string.common_msg_sdcard_full));
                    }
                    ToastUtil.show(msg.toString());
                    LocalFilePicReviewFragment.this.actionLayout.setVisibility(View.VISIBLE);
                    LocalFilePicReviewFragment.this.saveLoadingView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            this.actionLayout.setVisibility(View.VISIBLE);
            this.saveLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void notifyProgress(float progress) {
        // Converts a 0-1 fraction to a whole percent, so 0.456 becomes 45.6 and rounds to 46. The
        // update is posted to the handler because it changes views.
        float p = Math.round(100.0f * progress);
        this.handler.post(new SaveProgressUpdater(this, p, 1));
    }
}
