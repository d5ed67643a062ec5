package app.file;

import android.os.Handler;
import android.os.Message;

import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment;

import java.io.File;
import java.util.ArrayList;

import toast.ToastUtil;
import app.util.LocalFileManager;

import kotlinx.serialization.AppServices;

/**
 * Handles rename dialog callbacks for the local-file picture review page:
 * keeps the first three "_"-separated parts of the original file name and
 * appends the new name, then renames the file on disk, updates the title and
 * the in-memory file list. Shows an error toast if the rename fails.
 */
public final class RenameHandler extends Handler {
    public final LocalFilePicReviewFragment fragment;

    public final File file;

    public RenameHandler(LocalFilePicReviewFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 2 is handled, and then obj must be the new name as a String.
        if (msg.what == 2) {
            Long deviceId = AppServices.requireAccountProvider().getUserId();
            File originalFile = file;
            String originalPath = originalFile.getPath();
            String fileName = (String) msg.obj;
            // Assumes the file path starts with the snapshot directory of the current device; the
            // prefix is cut by length.
            int rootPathLength = LocalFileManager.getSnapshotDirectory(deviceId).length();
            String oldExt = ".gif";
            // Any path containing ".gif" anywhere counts as a gif; all others are treated as .jpg.
            if (!originalPath.contains(".gif")) {
                oldExt = ".jpg";
            }
            // replace drops every occurrence of the extension, not just the suffix.
            String relativePath = originalPath.substring(rootPathLength).replace(oldExt, "");
            String[] fileNameParts = relativePath.split("_");
            StringBuffer nameBuilder = new StringBuffer();
            int index = 0;
            while (true) {
                // Needs at least three "_" parts; fewer throws. Example: "A_B_C_old" with new name
                // "x" gives "A_B_C_x".
                if (index >= 3) {
                    break;
                }
                nameBuilder.append(fileNameParts[index]);
                nameBuilder.append("_");
                index++;
            }
            nameBuilder.append(fileName);
            String newFileName = nameBuilder.substring(0);
            // Extension is kept because the relative part excluded it: "/snap/A_B_C_old.jpg"
            // becomes "/snap/A_B_C_x.jpg".
            String newPath = originalPath.replace(relativePath, newFileName);
            boolean renameSuccess = originalFile.renameTo(new File(newPath));
            if (renameSuccess) {
                // The title shows only the entered name, not the full file name.
                fragment.titleBar.setTitleTextCenter(fileName);
                ToastUtil.showToast(R.string.mine_file_manager_rename_success);
                ArrayList<String> paths = fragment.filePaths;
                // The list changes only after a successful rename, at the current index.
                paths.set(fragment.currentIndex, newPath);
            } else {
                ToastUtil.showToast(R.string.mine_common_rename_fail);
            }
        }
    }
}
