/*
 * Copies a list of files into the shared image collection on a background thread and reports
 * progress and a final state to a ProgressCallback. On Android Q and later, each file is written
 * into a new MediaStore image entry under DCIM. Earlier versions only ask the media scanner to
 * index the existing path. The inner callback and convertFile form a separate one-file-at-a-time
 * convert-or-copy chain into destDir, sharing the task's counters and failure flag.
 */
package app.media.export;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.io.ByteStreamsKt;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import app.download.callback.LiveDownloadCallback;
import app.util.VerificationCallback;
import app.util.LocalFileManager;
import app.util.Logger;

import com.lc.base.BaseFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlinx.serialization.AppHelpers;

public final class MediaExportTask extends AsyncTask<Integer, Integer, Integer> {
    public final ArrayList<String> filePaths;
    public final ArrayList<Long> fileSizes = new ArrayList<>();
    public final MediaExportCallback callback;
    public final AppHelpers converter;
    public final String destDir;
    public double completedBytes;
    public int currentIndex;
    public int processedCount;
    public final int totalCount;
    public boolean hasFailure = false;
    public final BaseFragment fragment;
    public final Context context;

    /**
     * The progress callback must also be a BaseFragment, since it is cast to one here and cast
     * back to ProgressCallback at every report.
     */
    public MediaExportTask(final ArrayList<String> filePaths, final Context context, final String destDir, ProgressCallback progressCallback) {
        this.converter = new AppHelpers();
        this.callback = new MediaExportCallback();
        this.filePaths = filePaths;
        this.context = context;
        this.destDir = destDir;
        this.fragment = (BaseFragment) progressCallback;
        this.totalCount = filePaths.size();
        this.processedCount = 0;
    }

    @Override
    protected final Integer doInBackground(final Integer... valueArr) {
        ((ProgressCallback) this.fragment).notifyProgress(0.0f);
        // Progress after each path is (i + 1) / count, so 3 paths give about 0.33, 0.67 and 1.0.
        // Null paths still count.
        float length = this.filePaths.size();
        for (int i = 0; i < this.filePaths.size(); i++) {
            String filePath = this.filePaths.get(i);
            LocalFileManager fileManager = LocalFileManager.instance;
            if (filePath != null) {
                // The display name is the last '/'-separated segment, so "/sdcard/x/a.jpg" gives
                // "a.jpg".
                String[] split = filePath.split("/");//分割路径
                String fileName = split[split.length - 1];//拿到文件名
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");//图片类型,代表我们导入图片
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);//路径为DCIM
                    ContentResolver contentResolver = context.getContentResolver();
                    // Inserting creates the MediaStore row first, and its Uri becomes the target
                    // of the byte copy.
                    Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null imageUri skips the file without setting hasFailure.
                    if (imageUri != null) {
                        try (OutputStream openOutputStream = contentResolver.openOutputStream(imageUri);
                             InputStream fileInputStream = new FileInputStream(filePath)) {
                            // Streams the whole file in 8192-byte chunks; try-with-resources
                            // closes both streams even when the copy throws.
                            ByteStreamsKt.copyTo(fileInputStream, openOutputStream, 8192);
                            Logger.error("225650", "数据导出");
                        } catch (Exception e) {
                            e.printStackTrace();
                            hasFailure = true;
                            // Removes the partly written entry so a failed copy leaves no empty
                            // image, after marking the run as failed.
                            contentResolver.delete(imageUri, null, null);
                        }
                    }
                } else {
                    //通知媒体库扫描该文件
                    MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, new String[]{"image/jpeg"}, new VerificationCallback());
                }
            }
            ((ProgressCallback) this.fragment).notifyProgress((i + 1) / length);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(final Integer... numArr) {
        // Progress published by the callback is a whole percentage from 0 to 100, unlike the 0 to
        // 1 fractions sent from doInBackground.
        if (!isCancelled()) {
            ((ProgressCallback) this.fragment).notifyProgress(numArr[0]);
        }
    }

    /**
     * After a cancel, this replaces onPostExecute, so the fragment gets state 2 with the counts
     * reached so far.
     */
    @Override
    protected final void onCancelled(final Integer num) {
        ((ProgressCallback) this.fragment).notifyState(2, this.totalCount, this.processedCount);
    }

    @Override
    protected final void onPostExecute(final Integer num) {
        // State 3 if any file failed, otherwise state 0; both carry the total and processed
        // counts.
        if (this.hasFailure) {
            ((ProgressCallback) this.fragment).notifyState(3, this.totalCount, this.processedCount);
        } else {
            ((ProgressCallback) this.fragment).notifyState(0, this.totalCount, this.processedCount);
        }
    }

    /**
     * Receives progress and state reports. States used here are 0, 1, 2 and 3, each passed with
     * the total and processed counts.
     */
    public interface ProgressCallback {
        void notifyProgress(float progress);

        void notifyState(int state, int total, int processed);
    }

    public final class MediaExportCallback extends LiveDownloadCallback {
        public MediaExportCallback() {
            super(7);
        }

        @Override
        public final void reportConvertProgress(int progress) {
            if (currentIndex >= filePaths.size()) {
                return;
            }
            // A report of 100 closes out the current file: its size joins completedBytes and the
            // next file starts. The percentage below then counts the new file at that same
            // progress.
            if (progress >= 100) {
                completedBytes += fileSizes.get(currentIndex).longValue();
                currentIndex++;
                convertFile(MediaExportTask.this, currentIndex);
            }
            if (currentIndex < filePaths.size()) {
                double completed = completedBytes;
                // Overall percent is (completedBytes + size * progress / 100) / totalBytes * 100,
                // where size * progress / 100 is long division. For example, 500 done, a current
                // file of 300 at 40 and a total of 2000 give (500 + 120) / 2000 * 100 = 31.
                publishUpdate(MediaExportTask.this, (int) ((completed + fileSizes.get(currentIndex).longValue() * progress / 100L) / totalBytes() * 100.0d));
                return;
            }
            // Runs only after the last file. This throws NullPointerException if converter is
            // null; otherwise it stops the shared converter.
            converter.getClass();
            AppHelpers.converter.stopConvert();
        }

        /**
         * Code 2 only records a failure. Codes 5 and 6 count a processed file and, at the last
         * index, report state 3 or 0 according to hasFailure. Code 7 cancels and reports state 1.
         * Whatever the code, the next file then starts while any remain.
         */
        @Override
        public final void reportConvertError(int errorCode) {
            if (errorCode == 2) {
                hasFailure = true;
            } else if (errorCode == 5 || errorCode == 6) {
                processedCount++;
                if (currentIndex >= filePaths.size() - 1 && fragment != null) {
                    if (hasFailure) {
                        ((ProgressCallback) fragment).notifyState(3, totalCount, processedCount);
                    } else {
                        ((ProgressCallback) fragment).notifyState(0, totalCount, processedCount);
                    }
                }
            } else if (errorCode == 7) {
                MediaExportTask.this.cancel(true);
                if (fragment != null) {
                    ((ProgressCallback) fragment).notifyState(1, totalCount, processedCount);
                }
            }
            if (currentIndex < filePaths.size()) {
                completedBytes += fileSizes.get(currentIndex).longValue();
                currentIndex++;
                convertFile(MediaExportTask.this, currentIndex);
            }
        }
    }

    public static void convertFile(final MediaExportTask task, final int position) {
        if (position < task.filePaths.size()) {
            String filePath = task.filePaths.get(position);
            // The base name lies between the last '/' and the last '.', so "/v/trip.avi" gives
            // "trip". Without a '.' after the last '/', substring throws.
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
                            // Percent copied, capped at 100. A 3000-byte file read in 1024-byte
                            // chunks reports 34, 68 and 100. The report of 100 starts the next
                            // file inside this loop, before these streams are closed.
                            int convertProgress = (int) ((copiedBytes / length) * 100.0f);
                            int progressValue = convertProgress > 100 ? 100 : convertProgress;
                            task.callback.reportConvertProgress(progressValue);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Read or write failures become code 6, which counts the file as processed
                        // and moves on.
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

    public static void publishUpdate(final MediaExportTask task, final Integer... progress) {
        // Gives the callback access to publishProgress, which delivers the value to
        // onProgressUpdate on the UI thread.
        task.publishProgress(progress);
    }

    private double totalBytes() {
        double total = 0.0d;
        for (Long size : fileSizes) {
            total += size.longValue();
        }
        return total;
    }
}
