/*
 * Deletes a batch of local media files after the delete dialog reports a click, then notifies a
 * handler. The fragment supplies the activity that sends media-scanner broadcasts, the list holds
 * the file paths, and the handler receives message 11 once the work is done. The click's confirmed
 * flag is never read, so any click runs the deletion.
 */
package app.file;

import android.content.Intent;
import android.mobilecommon.jjevent.bean.ConcatHelpers;
import android.net.Uri;
import android.os.Handler;

import com.common.view.common_view.LCAlertDialog;
import com.tellaza.pad.mine.fragment.file.GridLocalFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.util.LocalFileManager;

import kotlinx.serialization.AppServices;

/**
 * Confirmation listener fired when a delete-confirm dialog's "confirm" button
 * is clicked.
 */
public final class DeleteConfirmListener implements LCAlertDialog.ButtonClickListener {
    
    public final GridLocalFragment fragment;
    public final ArrayList files;
    public final Handler handler;

    public DeleteConfirmListener(GridLocalFragment fragment, ArrayList files, Handler handler) {
        this.fragment = fragment;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean confirmed) {
        ArrayList files = this.files;
        // The first path alone picks the branch for the whole list, so a mixed list is handled by
        // its first entry's extension. An empty list makes get(0) throw.
        String firstName = (String) files.get(0);
        
        if (firstName.endsWith(".jpg") || firstName.endsWith(".gif")) {
            LocalFileManager fileManager = LocalFileManager.getInstance();
            Iterator mediaIterator = files.iterator();
            while (mediaIterator.hasNext()) {
                String photoPath = (String) mediaIterator.next();
                File photo = new File(photoPath);
                boolean exists = photo.exists();
                if (exists) {
                    // Only files that still exist are removed from the manager's picture list,
                    // deleted and rescanned. Missing paths are skipped.
                    fileManager.pictures.remove(photoPath);
                    photo.delete();
                    fragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photo)));
                }
            }
            // Each deleted picture gets its own scan broadcast above; the snapshot directory is scanned too.
            Intent broadcast = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            String directoryPath = LocalFileManager.getSnapshotDirectory(AppServices.requireAccountProvider().getUserId());
            File localFile = new File(directoryPath);
            broadcast.setData(Uri.fromFile(localFile));
            fragment.getActivity().sendBroadcast(broadcast);
        } else {
            LocalFileManager.getInstance();
            Iterator videoIterator = files.iterator();
            while (videoIterator.hasNext()) {
                String[] segments;
                File videoFile;
                String videoPath = (String) videoIterator.next();
                videoFile = new File(videoPath);
                // Splitting on ".mp" keeps the text before it, so "/x/clip.mp4" gives "/x/clip".
                // That stem is passed with ".jpg" to build the companion path that is deleted
                // along with the video. A path without ".mp" keeps its whole text as the stem.
                segments = videoPath.split("\\.mp");
                StringBuilder builder = new StringBuilder();
                String thumbnailPath = ConcatHelpers.appendTwo(segments[0], ".jpg", builder);
                File thumbnailFile = new File(thumbnailPath);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }
            }
        }
        // Sent after either branch, once per click, however many of the files existed.
        handler.sendEmptyMessage(11);
    }
}
