package download2;

import org.greenrobot.eventbus.EventBus;

import app.AppContext;
import app.download2.DownloadManager2;
import app.download3.LCDownloadManager;
import com.callevex.module.R;
import com.callevex.module.download.common.Event;
import com.common.view.common_view.LCAlertDialog;
import playback.task.DownloadTask;

/**
 * The confirmed delete of a download that is running or waiting: the download is cancelled, its
 * row leaves the download table, and the delete event makes the download list reload.
 */
public final class DeleteClickListener implements LCAlertDialog.ButtonClickListener {
    public final DownloadTask task;

    public DeleteClickListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean checked) {
        DownloadManager2.Provider.INSTANCE.getInstance(AppContext.getAppContext()).cancelTask(task);
        LCDownloadManager.deleteByRecordId(task);
        EventBus.getDefault().post(new Event(R.id.mobile_common_file_delete_success));
    }
}
