/*
 * Handles the password dialog for an encrypted download. Submitting stores the password on the
 * task, resets the task for a fresh download, persists and enqueues it, then clears and closes the
 * dialog. Cancelling only closes the dialog.
 */
package download2;

import android.widget.TextView;

import app.AppContext;
import app.download2.DownloadManager2;
import app.download3.LCDownloadManager;
import com.tellaza.pad.ui.VideoEncryptInputDialog;
import com.callevex.module.download.DownloadFragment;
import playback.task.DownloadTask;

public final class EncryptInputCallback implements VideoEncryptInputDialog.PasswordInputCallback {
    public final DownloadFragment fragment;
    public final DownloadTask task;
    public EncryptInputCallback(DownloadFragment fragment, DownloadTask task) {
        this.fragment = fragment;
        this.task = task;
    }
    @Override
    public final void cancel() {
        fragment.encryptDialog.dismiss();
    }
    @Override
    public final void onPasswordSubmit(int type,String password, boolean isNumberTextChanged) {
        task.cover = password;
        task.fileType=-1;
        task.status = 2;
        task.progress = 0.0F;
        fragment.adapter.notifyDataSetChanged();
        LCDownloadManager.saveTask(task);
        DownloadManager2.Provider.INSTANCE.getInstance(AppContext.getAppContext()).enqueueTask(task);
        fragment.addTaskListener(task);
        // The input is cleared when present, so a later showing of the same encryptDialog starts
        // empty.
        TextView inputText = fragment.encryptDialog.passwordInput;
        if (inputText != null) {
            inputText.setText("");
        }
        // isVerifying is reset before dismissing, so the dialog is not left in the verifying
        // state.
        fragment.encryptDialog.isVerifying = false;
        fragment.encryptDialog.dismiss();
    }
}
