/*
 * Serves two roles. As a dialog button listener it resets a download task and cancels it. As a
 * zoom listener it pauses an image slider while a page is enlarged. Both fields are untyped, and
 * each callback casts them to the types its own role needs.
 */
package download2;

import app.AppContext;
import app.download2.DownloadManager2;
import com.common.view.common_view.LCAlertDialog;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.lc.lib.ui.widget.imageslider.ImageSliderView;
import com.callevex.module.download.DownloadFragment;
import playback.task.DownloadTask;

/**
 * 显示取消下载的 Dialog 时设置的回调
 */
public final class CancelDownloadCallback implements LCAlertDialog.ButtonClickListener, OnScaleChangedListener {
    /**
     * This field is cast on every callback, so a mismatched object fails with ClassCastException
     * only when the callback fires, not at construction.
     */
    public final Object fragment;
    public final Object task;
    public CancelDownloadCallback(Object fragment, Object task) {
        this.fragment = fragment;
        this.task = task;
    }
    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean isPositiveBtn) {
        DownloadFragment downloadFragment = (DownloadFragment)fragment;
        DownloadTask downloadTask = (DownloadTask)task;
        // A task with status 1 is left as it is. Any other status becomes 3, with progress and
        // byte count zeroed.
        if (downloadTask.status != 1) {
            downloadTask.status = 3;
            downloadTask.progress = 0.0F;
            downloadTask.progressBytes = 0L;
            downloadFragment.listAdapter.refreshItem(downloadTask);
            DownloadManager2.Provider.INSTANCE.getInstance(AppContext.getAppContext()).cancelTask(downloadTask);
        }
    }

    /**
     * As the image slider's zoom listener: fragment is the page (ImageViewHolder), task the slider.
     * A zoomed page stops the autoplay; lifting the finger restarts it only when not zoomed.
     */
    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        ImageSliderView.ImagePagerAdapter.ImageViewHolder holder = (ImageSliderView.ImagePagerAdapter.ImageViewHolder) fragment;
        // Zoom state follows the view's current scale rather than scaleFactor, and a scale of
        // exactly 1 counts as not zoomed.
        holder.setZoomed(holder.photoView.getScale() > 1f);
        if (holder.isZoomed()) {
            ((ImageSliderView) task).stopAutoPlay();
        }
    }
}
