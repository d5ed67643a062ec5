/*
 * Concrete download-list adapter that renders each DownloadTask's cover, texts, state label,
 * action button and progress bar according to its status code. It keeps a task-to-ViewHolder map,
 * filled by the base getView, so that refreshItem can rebind a single visible row when a task
 * changes without refreshing the whole list. getCount also enables the host fragment's delete
 * button when the list has items and disables it when it is empty.
 */
package app.download;

import com.callevex.module.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.callevex.module.download.DownloadFragment;

import app.callback.MultiCallback;
import app.util.ViewUtil;
import app.viewholder.ViewHolder;
import playback.task.DownloadTask;

import java.util.HashMap;
import java.util.List;

public final class DownloadListAdapter
extends DownloadAdapter<DownloadTask> {
    /**
     * Receives clicks from each row and its action button.
     */
    public final DownloadFragment clickListener;
    /**
     * Gets the delete-button and list-visibility updates in getCount; when null, those updates are
     * skipped.
     */
    public final DownloadFragment downloadFragment;
    /**
     * Maps each task to the holder it was last bound to; entries are overwritten on every getView
     * and removed on delete.
     */
    public final HashMap viewHolders;

    public DownloadListAdapter(int layoutResId, List list, Context context, DownloadFragment fragment, DownloadFragment clickListener, DownloadFragment downloadFragment) {
        super(layoutResId, list, context, fragment);
        this.viewHolders = new HashMap<>();
        this.clickListener = clickListener;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public final int getCount() {
        boolean empty = this.items.isEmpty();
        DownloadFragment downloadFragment = this.downloadFragment;
        if (empty) {
            if (downloadFragment != null) {
                downloadFragment.deleteButton.setEnabled(false);
                downloadFragment.refreshListView.getRefreshableView().setVisibility(View.VISIBLE);
            }
        } else if (downloadFragment != null) {
            downloadFragment.deleteButton.setEnabled(true);
            downloadFragment.refreshListView.getRefreshableView().setVisibility(View.VISIBLE);
        }
        return super.getCount();
    }

    /**
     * The same id is used to find the swipe layout both in the base getView and for the delete
     * handler.
     */
    public final int getSwipeResId() {
        return R.id.swipe;
    }

    /**
     * Because holders are recycled, a cached holder may now show another task. The tag check skips
     * the rebind in that case: if task A's holder now carries task B, refreshItem(A) does nothing,
     * and getView binds A when its row comes back into view.
     */
    public final void refreshItem(DownloadTask downloadTask) {
        HashMap viewHolders = this.viewHolders;
        ViewHolder viewHolder = (ViewHolder)viewHolders.get(downloadTask);
        if (viewHolder != null && viewHolder.convertView.getTag(com.tellaza.pad.base.R.id.download_manager_listitem_tag).equals(downloadTask)) {
            this.bindItemView((ViewHolder)viewHolders.get(downloadTask), downloadTask);
        }
    }

    /**
     * Statuses 0 to 3 are drawn as downloading, finished, waiting and failed. Any other status
     * only updates the cover and the two texts. Views are reused across rows with other statuses,
     * so each branch sets the visibility of the views it shows.
     */
    public final void bindItemView(ViewHolder viewHolder, DownloadTask task) {
        int status = task.status;
        ImageView coverView = (ImageView)viewHolder.getView(R.id.img_download_manager);
        // A failed task with file type 11 gets the locked cover; the pending load is cancelled
        // first so that a late load cannot replace that cover on a recycled view.
        if (task.status == 3 && task.fileType == 11) {
            ImageLoader.getInstance().cancelDisplayTask(coverView);
            coverView.setImageResource(com.tellaza.pad.base.R.drawable.play_module_common_cover_locked_small);
        } else {
            // The task's title serves as the image URI, and the default cover appears while
            // loading, for an empty URI and on failure. Results are cached in memory and on disk,
            // and corners use a radius of 0 dp.
            ImageLoader.getInstance()
                    .displayImage(task.title, coverView,
                    new DisplayImageOptions.Builder()
                    .showImageOnLoading(com.tellaza.pad.base.R.drawable.play_module_common_defaultcover_small)
                    .showImageForEmptyUri(com.tellaza.pad.base.R.drawable.play_module_common_defaultcover_small)
                    .showImageOnFail(com.tellaza.pad.base.R.drawable.play_module_common_defaultcover_small).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(ViewUtil.dpToPx(this.context, 0)))
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    // The cover's decoder (encrypted covers) rides with the options.
                    .extraForDownloader(new MultiCallback(task.cover, task.recordKey, null)).build());
        }
        TextView timeText = (TextView)viewHolder.getView(R.id.tv_downloadmanager_tm);
        TextView recordNameText = (TextView)viewHolder.getView(R.id.tv_downloadmanager_record_name);
        // The time line shows the task's extra field, and the name line its localPath.
        timeText.setText(task.extra);
        recordNameText.setText(task.localPath);
        if (status == 0) {
            View xfermodeView = viewHolder.getView(R.id.iv_xfermode_download_manager);
            TextView actionButton = (TextView)viewHolder.getView(R.id.btn_download_manager_listitem);
            TextView stateText = (TextView)viewHolder.getView(R.id.tv_download_manager_state);
            actionButton.setBackgroundResource(com.callevex.module.R.drawable.play_module_download_list_cancel);
            ImageView stateIcon = (ImageView)viewHolder.getView(R.id.iv_download_manager_state);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(com.callevex.module.R.drawable.me_downloadlist_icon_ing);
            stateText.setVisibility(View.VISIBLE);
            Context context = this.context;
            stateText.setText(context.getResources().getString(R.string.device_manager_downloading));
            stateText.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c40));
            actionButton.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c41));
            actionButton.setText(context.getResources().getString(R.string.mobile_common_download_manager_cancel_download));
            // This later background replaces the one set a few lines above, so it is the one that
            // shows.
            actionButton.setBackgroundResource(com.callevex.module.R.drawable.play_module_shape_r_17_5_s_d9);
            actionButton.setVisibility(View.VISIBLE);
            // The overlay is hidden only when it is currently visible.
            if (xfermodeView.getVisibility() == View.VISIBLE) {
                xfermodeView.setVisibility(View.GONE);
            }
            ProgressBar progressBar = (ProgressBar)viewHolder.getView(R.id.pbr_downloadmanager);
            progressBar.setVisibility(View.VISIBLE);
            // Progress is scaled by 100 and truncated, so 0.425 shows as 42.
            progressBar.setProgress((int)(task.progress * 100.0f));
            return;
        }
        // Failure shows the overlay, a refresh icon and a retry button, and hides and resets the
        // progress bar.
        if (status == 3) {
            ProgressBar progressBar = (ProgressBar)viewHolder.getView(R.id.pbr_downloadmanager);
            TextView actionButton = (TextView)viewHolder.getView(R.id.btn_download_manager_listitem);
            TextView stateText = (TextView)viewHolder.getView(R.id.tv_download_manager_state);
            viewHolder.getView(R.id.iv_xfermode_download_manager).setVisibility(View.VISIBLE);
            ImageView stateIcon = (ImageView)viewHolder.getView(R.id.iv_download_manager_state);
            stateIcon.setImageResource(com.callevex.module.R.drawable.me_downloadlist_icon_refresh);
            stateIcon.setVisibility(View.VISIBLE);
            Context context = this.context;
            stateText.setText(context.getResources().getString(R.string.mobile_common_download_manager_download_failure));
            stateText.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c30));
            stateText.setVisibility(View.VISIBLE);
            actionButton.setText(context.getResources().getString(R.string.common_retry));
            actionButton.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c10));
            actionButton.setBackgroundResource(com.callevex.module.R.drawable.play_module_shape_r_17_5_s_f18);
            actionButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
            // For file type 11 the failure label becomes the short password-error text, matching
            // the locked cover chosen above.
            if (task.fileType == 11) {
                ((TextView)viewHolder.getView(R.id.tv_download_manager_state))
                        .setText(R.string.play_module_common_password_error_short);
                return;
            }
        } else if (status == 1) {
            ProgressBar progressBar = (ProgressBar)viewHolder.getView(R.id.pbr_downloadmanager);
            View actionButton = viewHolder.getView(R.id.btn_download_manager_listitem);
            TextView stateText = (TextView)viewHolder.getView(R.id.tv_download_manager_state);
            View xfermodeView = viewHolder.getView(R.id.iv_xfermode_download_manager);
            viewHolder.getView(R.id.iv_download_manager_state).setVisibility(View.GONE);
            stateText.setText(this.context.getResources().getString(R.string.me_download_list_content_download_success));
            stateText.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c40));
            actionButton.setVisibility(View.GONE);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            xfermodeView.setVisibility(View.GONE);
            return;
        } else if (status == 2) {
            View xfermodeView = viewHolder.getView(R.id.iv_xfermode_download_manager);
            TextView stateText = (TextView)viewHolder.getView(R.id.tv_download_manager_state);
            TextView actionButton = (TextView)viewHolder.getView(R.id.btn_download_manager_listitem);
            xfermodeView.setVisibility(View.VISIBLE);
            ImageView stateIcon = (ImageView)viewHolder.getView(R.id.iv_download_manager_state);
            stateIcon.setImageResource(com.callevex.module.R.drawable.me_downloadlist_icon_wait);
            stateIcon.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setBackgroundResource(com.callevex.module.R.drawable.play_module_shape_r_17_5_s_d9);
            actionButton.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c41));
            Context context = this.context;
            actionButton.setText(context.getResources().getString(R.string.mobile_common_download_manager_cancel_download));
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(viewHolder.convertView.getContext().getResources().getColor(R.color.c40));
            stateText.setText(context.getResources().getString(R.string.common_waiting));
            ProgressBar progressBar = (ProgressBar)viewHolder.getView(R.id.pbr_downloadmanager);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }
}
