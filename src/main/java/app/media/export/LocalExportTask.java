/*
 * Exports a list of local video files using two routes that share the same counters.
 * doInBackground saves each path to the gallery, reports the fraction done, and leaves the final
 * state to onPostExecute or onCancelled. Separately, convertFile and the inner callback walk the
 * list one file at a time, converting non-MP4 files and copying MP4 files into destDir. Each
 * progress or error report advances currentIndex, adds the finished file's size to completedBytes
 * and starts the next file.
 */
package app.media.export;

import android.content.Context;
import android.os.AsyncTask;

import com.tellaza.pad.mine.fragment.file.GridLocalFragment;
import com.tellaza.pad.mine.fragment.file.GridVideoFragment;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import app.download.callback.LiveDownloadCallback;
import app.util.LocalFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlinx.serialization.AppHelpers;

public final class LocalExportTask extends AsyncTask<Integer, Integer, Integer> {
    public Context context;
    public ArrayList<String> filePaths;
    public ArrayList<Long> fileSizes;
    public GridVideoFragment fragment;
    public String destDir;
    public AppHelpers converter;
    public LocalExportCallback callback;
    /**
     * Sum of the sizes of finished files, used as the base of the overall percentage.
     */
    public double completedBytes;
    public int currentIndex;
    public int processedCount;
    public int totalCount;
    /**
     * Set by error code 2 or by a failed gallery save; it picks state 3 over state 0 in the final
     * report.
     */
    public boolean hasFailure;

    public final class LocalExportCallback extends LiveDownloadCallback {
        public LocalExportCallback() {
            super(7);
        }

        /**
         * Code 2 only records a failure. Codes 5 and 6 count a processed file and, at the last
         * index, report state 3 if any failure was seen, otherwise state 0. Code 7 cancels the
         * task and reports state 1. Any code still moves on to the next file while one remains.
         */
        @Override
        public final void reportConvertError(int errorCode) {
            GridLocalFragment fragment = LocalExportTask.this.fragment;
            if (errorCode != 2) {
                if (errorCode != 5 && errorCode != 6) {
                    if (errorCode == 7) {
                        LocalExportTask.this.cancel(true);
                        if (fragment != null) {
                            fragment.notifyState(1, totalCount, processedCount);
                        }
                    }
                } else {
                    processedCount++;
                    if (currentIndex >= filePaths.size() - 1 && fragment != null) {
                        if (hasFailure) {
                            fragment.notifyState(3, totalCount, processedCount);
                        } else {
                            fragment.notifyState(0, totalCount, processedCount);
                        }
                    }
                }
            } else {
                hasFailure = true;
            }
            if (currentIndex < filePaths.size()) {
                completedBytes += fileSizes.get(currentIndex).longValue();
                currentIndex++;
                convertFile(LocalExportTask.this, currentIndex);
            }
        }

        @Override
        public final void reportConvertProgress(int progress) {
            if (currentIndex >= filePaths.size()) {
                return;
            }
            // A report of 100 closes out the current file: its size joins completedBytes and the
            // next file starts. The percentage below then uses the new file's size at that same
            // progress value.
            if (progress >= 100) {
                completedBytes += fileSizes.get(currentIndex).longValue();
                currentIndex++;
                convertFile(LocalExportTask.this, currentIndex);
            }
            if (currentIndex < filePaths.size()) {
                double completed = completedBytes;
                // Overall percent is (completedBytes + size * progress / 100) / totalBytes * 100,
                // with the middle term in long arithmetic. For example, 300 done, a current file
                // of 200 at 50 and a total of 1000 give 40.
                publishUpdate(LocalExportTask.this, (int) ((completed + fileSizes.get(currentIndex).longValue() * progress / 100L) / totalBytes() * 100.0d));
                return;
            }
            // Reached only after the last file. This throws NullPointerException if converter is
            // null; otherwise it stops the shared converter.
            converter.getClass();
            AppHelpers.converter.stopConvert();
        }
    }

    public static void convertFile(final LocalExportTask task, final int position) {
        if (position < task.filePaths.size()) {
            String filePath = task.filePaths.get(position);
            // The base name lies between the last '/' and the last '.', so "/a/clip.avi" gives
            // "clip". The path needs a '.' after its last '/', or substring throws.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
            if (!LocalFileManager.isMp4(filePath)) {
                task.converter.getClass();
                //视频转换
                AppHelpers.convertVideo(task.callback, filePath, task.destDir, fileName);
            }else{//如果是MP4文件，直接复制
                String tmpFilePath = TransitionInterpolator.appendThree(TransitionInterpolator.newBuilderWith(task.destDir), File.separator, fileName, ".mp4");
                InputStream fileInputStream = null;
                OutputStream fileOutputStream = null;
                File file = new File(filePath);
                float length = file.length();
                float copiedBytes = 0.0f;
                if (file.exists() && length > 0.0f) {
                    try {
                        fileInputStream = new FileInputStream(filePath);
                        fileOutputStream = new FileOutputStream(tmpFilePath);
                        byte[] buffer = new byte[1024];
                        int byteCount;
                        while ((byteCount = fileInputStream.read(buffer)) != -1) {
                            copiedBytes += byteCount;
                            fileOutputStream.write(buffer, 0, byteCount);
                            // Percent of the source copied so far, capped at 100. A 4096-byte file
                            // read in 1024-byte chunks reports 25, 50, 75 and 100. The report of
                            // 100 starts the next file from inside this loop, before these streams
                            // close.
                            int convertProgress = (int) ((copiedBytes / length) * 100.0f);
                            int progressValue = convertProgress > 100 ? 100 : convertProgress;
                            task.callback.reportConvertProgress(progressValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any copy failure is reported as code 6, which counts the file as
                        // processed and moves on.
                        task.callback.reportConvertError(6);
                    } finally {
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private double totalBytes() {
        double total = 0.0d;
        for (Long size : fileSizes) {
            total += size.longValue();
        }
        return total;
    }

    public static void publishUpdate(final LocalExportTask task, final Integer... progress) {
        task.publishProgress(progress);
    }

    @Override // android.os.AsyncTask
    protected final Integer doInBackground(final Integer... valueArr) {
        this.fragment.notifyProgress(0.0f);
        // Each saved path reports (i + 1) / count, so 1 of 4 gives 0.25 and the fragment sees
        // fractions from 0 to 1.
        float length = this.filePaths.size();
        for (int i = 0; i < filePaths.size(); i++) {
            if (!LocalFileManager.saveVideoToGallery(context, this.filePaths.get(i))) {
                hasFailure = true;
            }
            this.fragment.notifyProgress((i + 1) / length);
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected final void onProgressUpdate(final Integer... numArr) {
        if (!isCancelled()) {
            // Values arriving here are whole percentages from the callback, not the 0 to 1
            // fractions sent by doInBackground.
            this.fragment.notifyProgress(numArr[0]);
        }
    }

    @Override // android.os.AsyncTask
    protected final void onCancelled(final Integer num) {
        this.fragment.notifyState(2, this.totalCount, this.processedCount);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(final Integer num) {
        if (hasFailure) {
            this.fragment.notifyState(3, this.totalCount, this.processedCount);
        } else {
            this.fragment.notifyState(0, this.totalCount, this.processedCount);
        }
    }
}
