/*
 * Background task that saves a list of media files to the gallery and also drives a sequential
 * convert-or-copy pipeline to mp4. doInBackground saves each path through LocalFileManager and
 * reports progress straight to the fragment. The pipeline is driven by callbacks: processFile
 * starts one index, and ConvertListener advances currentIndex, adds to totalBytes and starts the
 * next file when a file finishes or fails. The final outcome reaches the fragment as a status code
 * with taskId and failCount.
 */
package media.convert;

import android.content.Context;
import android.os.AsyncTask;

import com.callevex.module.fragment.LCMediaLocalFilePlayBackFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import android.mobilecommon.jjevent.bean.ConcatHelpers;

import reflect2.MiscHelpers;

import app.download.callback.LiveDownloadCallback;
import app.util.LocalFileManager;

public final class MediaCopyTask extends AsyncTask<Integer, Integer, Integer> {
    public ArrayList<String> filePaths;
    public String outputDir;
    public Context context;
    public LCMediaLocalFilePlayBackFragment fragment;
    public MiscHelpers converter;
    public int taskId;
    /**
     * Sizes must line up index by index with filePaths; overall progress is weighted by them, and
     * a shorter list makes fileSizes.get(currentIndex) throw.
     */
    public ArrayList<Long> fileSizes;
    public int currentIndex;
    public double totalBytes;
    public ConvertListener listener;
    public int failCount;
    /**
     * Set only by error code 2; it chooses status 3 over 0 at the end.
     */
    public boolean hasError;

    // Converts the file at the given index to mp4, or copies it when it already is one
    public static void processFile(MediaCopyTask task, int index) {
        if (index >= task.filePaths.size()) {
            return;
        }
        String filePath = task.filePaths.get(index);
        int startIndex = filePath.lastIndexOf("/");
        int endIndex = filePath.lastIndexOf(".");
        // Takes the name between the last slash and the last dot: /data/clip.h264 gives clip, so
        // the target is outputDir/clip.mp4. A path with no dot after its last slash makes
        // substring throw.
        String mediaName = filePath.substring(startIndex + 1, endIndex);
        if (!LocalFileManager.isMp4(filePath)) {
            String targetPath = ConcatHelpers.appendThree(ConcatHelpers.builderOf(task.outputDir), File.separator, mediaName, ".mp4");
            MiscHelpers.converter.setListener(task.listener);
            // Conversion runs through the static MiscHelpers.converter. Its progress and errors
            // arrive at task.listener, which moves on to the next file.
            MiscHelpers.converter.startConvert(filePath, targetPath, 1);
        } else {
            String targetFileName = ConcatHelpers.appendThree(ConcatHelpers.builderOf(task.outputDir), File.separator, mediaName, ".mp4");
            InputStream inStream = null;
            OutputStream fs = null;
            float currSize = 0f;
            File f = new File(filePath);
            float totalSize = f.length();
            // For a missing or empty source no callback fires from here, so the chain does not
            // advance past this index.
            if (f.exists() && (totalSize > 0)) {
                try {
                    int byteread = 0;
                    inStream = new FileInputStream(filePath);
                    fs = new FileOutputStream(targetFileName);
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        currSize += byteread;
                        fs.write(buffer, 0, byteread);
                        // Integer percent of bytes copied, so 512 of 2048 bytes gives 25. It is
                        // capped at 100 in case more bytes are read than length() reported.
                        int progress = (int) (currSize / totalSize * 100);
                        if (progress > 100) {
                            progress = 100;
                        }
                        // The chunk that brings progress to 100 makes the listener start the next
                        // file inside this call, before these streams are closed.
                        task.listener.reportConvertProgress(progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    task.listener.reportConvertError(6);
                } finally {
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private double allFileBytes() {
        double total = 0d;
        for (Long size : fileSizes) {
            total += size;
        }
        return total;
    }

    @Override
    public final Integer doInBackground(Integer... integers) {
        // Here progress is a fraction from 0 to 1, sent from the worker thread; with three files
        // it goes 0, 0.33, 0.67, 1.
        fragment.updateSaveProgress(0);
        int moveCount = 0;
        float total = filePaths.size();
        while (moveCount < filePaths.size()) {
            String originFile = filePaths.get(moveCount);
            LocalFileManager.saveVideoToGallery(context, originFile);
            moveCount++;
            fragment.updateSaveProgress(moveCount / total);
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        if (isCancelled()) {
            return;
        }
        int progress = values[0];
        // Runs on the main thread with the integer percent that ConvertListener published; updates
        // arriving after cancellation are dropped.
        fragment.updateSaveProgress(progress);
    }

    @Override
    public final void onCancelled(Integer integer) {
        fragment.updateSaveStatus(2, taskId, failCount);
    }

    @Override
    public final void onPostExecute(Integer integer) {
        // Sends status 3 if any code 2 error was seen, otherwise 0, together with the number of
        // failed files.
        if (hasError) {
            fragment.updateSaveStatus(3, taskId, failCount);
        } else {
            fragment.updateSaveStatus(0, taskId, failCount);
        }
    }

    public final class ConvertListener extends LiveDownloadCallback {

        public ConvertListener() {
            super(4);
        }

        @Override
        public void reportConvertProgress(int progress) {
            if (currentIndex >= filePaths.size()) {
                return;
            }
            if (progress >= 100) {
                totalBytes += fileSizes.get(currentIndex);
                processFile(MediaCopyTask.this, ++currentIndex);
            }
            if (currentIndex < filePaths.size()) {
                // Long arithmetic truncates the current file's share. With sizes 100 and 300, none
                // finished and progress 50 on the first, this gives (0 + 50) / 400 * 100 = 12.5,
                // published as 12.
                double totalProgress = (totalBytes + fileSizes.get(currentIndex) * progress / 100L) / allFileBytes() * 100;
                MediaCopyTask.this.publishProgress((int) totalProgress);
            } else {
                MiscHelpers.converter.stopConvert();
            }
        }

        @Override
        public void reportConvertError(int errorCode) {
            // Code 2 only marks an error, codes 5 and 6 count a failed file, and code 7 cancels
            // the task and reports status 1.
            switch (errorCode) {
                case 2:
                    hasError = true;
                    break;
                case 5:
                case 6:
                    failCount++;
                    // This check runs before the index advances, so it fires when the last file
                    // fails: with three files, a failure at index 2 sends the final status.
                    if (currentIndex >= filePaths.size() - 1) {
                        if (fragment != null) {
                            if (hasError) {
                                fragment.updateSaveStatus(3, taskId, failCount);
                            } else {
                                fragment.updateSaveStatus(0, taskId, failCount);
                            }
                        }
                    }
                    break;
                case 7:
                    MediaCopyTask.this.cancel(true);
                    if (fragment != null) {
                        fragment.updateSaveStatus(1, taskId, failCount);
                    }
                    break;
            }
            // Every code, including unrecognized ones, then counts the current file's size and
            // starts the next file while the index is in range.
            if (currentIndex < filePaths.size()) {
                totalBytes += fileSizes.get(currentIndex);
                processFile(MediaCopyTask.this, ++currentIndex);
            }
        }
    }
}
