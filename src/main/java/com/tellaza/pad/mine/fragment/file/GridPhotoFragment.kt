/*
 * Shows the user's local pictures in a grid built on GridLocalFragment. onCreate builds a
 * LocalPhotoGridAdapter from filePaths, restoring them from saved state under "LOCAL_FILE_INPUT"
 * when none were set. The adapter's selection drives both export and delete. Export runs a
 * MediaExportTask into the current user's thumbnail directory and reports progress back to this
 * fragment as its ProgressCallback. Opening an item starts MineActivity with the whole picture
 * list and the matching index, then records the first path's prefix as the last check time.
 */
package com.tellaza.pad.mine.fragment.file

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import app.progress.UiActionRunnable
import com.tellaza.pad.mine.R
import com.tellaza.tv.mine.MineActivity
import com.nostra13.universalimageloader.core.DisplayImageOptions
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import kotlinx.serialization.AppServices
import toast.ToastUtil
import app.util.LocalFileManager
import app.util.StoragePaths
import app.util.ViewUtil
import filemanager.LocalPhotoGridAdapter
import app.media.export.MediaExportTask

/**
 * Grid of local pictures that also receives progress from MediaExportTask through
 * ProgressCallback.
 */
class GridPhotoFragment : GridLocalFragment(), MediaExportTask.ProgressCallback {

    override fun getItemWidth(): Float {
        // The width is the value from ViewUtil.updateDensity times 5, as a float; for example, 3
        // gives 15.0.
        return (ViewUtil.updateDensity(activity) * 5).toFloat()
    }

    override fun onSaveAlbum() {
        val fileManager = LocalFileManager.getInstance()
        val picturePaths = fileManager.getSelectedPictures(adapter.selection)
        // An empty selection starts no export task.
        if (picturePaths.size == 0) return
        // The destination folder comes from the current account's user id, and progress comes back
        // through this fragment's ProgressCallback methods.
        MediaExportTask(picturePaths, context,
            StoragePaths.getThumbDir(AppServices.requireAccountProvider().getUserId()), this).execute()
    }

    override fun onDelete() {
        val fileManager = LocalFileManager.getInstance()
        val deletePictures = fileManager.getSelectedPictures(adapter.selection)
        if (deletePictures.size == 0) return
        // The handler reacts only to a message whose what is 11, and ignores every other message.
        confirmDelete(deletePictures, object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 11) {
                    ToastUtil.show(requireContext().resources.getString(R.string.common_delete_success))
                    adapter.selectAll(false)
                    adapter.notifyDataSetChanged()
                    listener?.onEditModeChanged(!isEditMode)
                }
            }
        })

    }

    override fun afterViewBind(view: View, bundle: Bundle?) {
        super.afterViewBind(view, bundle)
        emptyBgView?.setImageResource(R.mipmap.null_img_nopic)
        emptyTipView?.setText(R.string.me_local_file_pic_null_tip)
        // The runnable is posted to the view's queue, so it runs after this bind step returns
        // rather than during it.
        view.post(UiActionRunnable(19, this))
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 保存查看最近时间
     */
    fun saveLastCheckTime() {
        setAdapterFlags(true, false)
        // With an empty list nothing is written; otherwise the file lastchecktime.txt in the
        // user's snapshot directory gets the name prefix of filePaths[0].
        if (filePaths.size > 0) {
            GridLocalFragment.writeStringToFile(
                TransitionInterpolator.concat(LocalFileManager.getSnapshotDirectory(AppServices.requireAccountProvider().getUserId()), "lastchecktime.txt"),
                LocalFileManager.getFileNamePrefix(AppServices.requireAccountProvider().getUserId(), filePaths[0]))
        }
    }

    override fun openItem(position: Int) {
        var index = -1
        setAdapterFlags(true, false)
        val intent = Intent(requireContext(), MineActivity::class.java)
        val bundle = Bundle()
        bundle.putString("PAGE_FROM", "MINE_MYFILE_PHOTO_REVIEW")
        // The loop stores the first position whose entry equals this path, so duplicate paths map
        // to the earliest copy; for example, with pictures [a, b, a] and position 2, index becomes
        // 0.
        val path = LocalFileManager.getInstance().pictures[position]
        val paths = LocalFileManager.getInstance().pictures
        for (i in paths.indices) {
            if (path == paths[i]) {
                index = i
                break
            }
        }
        // index stays -1 only when no entry matches, and then no activity is started.
        if (index >= 0) {
            bundle.putStringArrayList("paths", paths)
            bundle.putInt("index", index)
            intent.putExtras(bundle)
            // Request code 10003 sends the result back to this fragment.
            requireActivity().startActivityFromFragment(this, intent, 10003)
        }
        // This runs whether or not an activity was started.
        saveLastCheckTime()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads the list back under this same key.
        outState.putStringArrayList("LOCAL_FILE_INPUT", filePaths)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.file_manager_grid_fragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved paths are used only when no paths were supplied before creation.
        if (filePaths == null && savedInstanceState != null) {
            filePaths = savedInstanceState.getStringArrayList("LOCAL_FILE_INPUT")
        }
        val paths = filePaths
        val ctx = activity
        // Without both paths and an attached activity, no adapter is assigned here.
        if (paths != null && ctx != null) {
            val gridAdapter = LocalPhotoGridAdapter(ctx, paths)
            gridAdapter.context = ctx
            // Each grid cell shows a placeholder while its image loads. Images are cached in
            // memory and decoded as RGB_565, which takes 2 bytes per pixel instead of the 4 that
            // ARGB_8888 needs.
            val options = DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mine_module_video_defaultpic_picture)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build()
            gridAdapter.displayOptions = DisplayImageOptions.Builder().cloneFrom(options).build()
            adapter = gridAdapter
            gridAdapter.fragment = this
        }
        // The superclass onCreate runs only after filePaths and adapter have been set above.
        super.onCreate(savedInstanceState)
    }
}
