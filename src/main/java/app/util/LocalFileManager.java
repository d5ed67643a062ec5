/*
 * Keeps shared lists of a user's snapshot pictures, videos and video thumbnail paths, and resolves
 * that user's snapshot and video directories through StoragePaths, creating them when absent.
 * Callers take the instance from getInstance, call refreshFileLists to refill the lists from disk,
 * then pass a BitSet of selected indexes to getSelectedPictures or getSelectedVideos, so indexes
 * refer to the last refresh. saveVideoToGallery separately publishes a video to the gallery.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.tasks2.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public final class LocalFileManager {
    public static LocalFileManager instance;
    /**
     * Set only by getInstance and refilled in place by refreshFileLists; videoThumbnails stays
     * index-aligned with videos.
     */
    public ArrayList<String> pictures;
    public ArrayList<String> videos;
    public ArrayList<String> videoThumbnails;

    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Synchronized so concurrent first calls create a single instance with three empty lists.
     */
    public static synchronized LocalFileManager getInstance() {
        if (instance == null) {
            instance = new LocalFileManager();
            instance.pictures = new ArrayList<>();
            instance.videos = new ArrayList<>();
            instance.videoThumbnails = new ArrayList<>();
        }
        return instance;
    }

    public static String getFileNamePrefix(Long userId, String filePath) {
        // Assumes filePath starts with the snapshot directory D; D + "cam1_a_b.jpg" gives "cam1".
        // Also creates D if absent.
        return filePath.substring(getSnapshotDirectory(userId).length()).split("_")[0];
    }

    public static long getLastModified(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            Date date = new Date(time);
            Logger.debug("LC_LocalFileManager", date.toString());
            return time;
        }
        return System.currentTimeMillis();
    }

    public static String getNameSuffix(String filename) {
        String suffix;
        // Only one extension is stripped: .gif if the name contains it, otherwise .jpg.
        String removePostfixName = filename.replace(filename.contains(".gif") ? ".gif" : ".jpg", "");
        String[] spitArr = removePostfixName.split("_");

        StringBuffer buff = new StringBuffer();
        // Keeps parts from the fourth underscore-separated field on, rejoined with underscores;
        // "a_b_c_d_e.jpg" gives "d_e", and three or fewer parts give "".
        for (int i = 3; i < spitArr.length; i++) {
            buff.append(spitArr[i]);
            buff.append("_");
        }

        if (buff.length() > 0) {
            suffix = buff.substring(0, buff.length() - 1);
        } else {
            suffix = "";
        }

        return suffix;
    }

    public static String getSnapshotDirectory(Long userId) {
        String dir = StoragePaths.getSnapshotDir(userId);
        File fd = new File(dir);
        // Each lookup also ensures the directory exists; a failed mkdirs is not reported.
        if (!fd.exists()) {
            fd.mkdirs();
        }

        return dir;
    }

    public static String getVideoDirectory(Long userId) {
        String dir = StoragePaths.getVideoDir(userId);
        File fd = new File(dir);
        if (!fd.exists()) {
            fd.mkdirs();
        }
        return dir;
    }

    public static boolean isMp4(String name) {
        // True for any name containing .mp4 anywhere, in any case, e.g. "clip.MP4.tmp".
        return name.toLowerCase().endsWith(".mp4") || name.toLowerCase().contains(".mp4");
    }

    public static boolean saveVideoToGallery(Context context, String filePath) {
        if (filePath != null) {
            String[] names = filePath.split("/");
            String fileName = names[names.length - 1];
            // Below API 29 the file is only handed to the media scanner in place, and the method
            // returns true without waiting for the scan.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, new String[]{"video/3gp"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
            } else {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/3gp");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                // From API 29 a new gallery entry under DCIM is created and the file's bytes are
                // copied into it.
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                // A null insert result skips the copy and the method returns true, as it does for
                // a null filePath.
                if (uri != null) {
                    try (OutputStream outputStream = resolver.openOutputStream(uri);
                         FileInputStream fis = new FileInputStream(filePath)) {
                        kotlin.io.ByteStreamsKt.copyTo(fis, outputStream, 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed copy deletes the half-written entry so no broken item stays in
                        // the gallery.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public final ArrayList<String> getSelectedPictures(BitSet state) {
        int stateSize = state.size();
        // BitSet.size() is allocated capacity, not the highest set index; a default BitSet reports
        // 64.
        if (stateSize < pictures.size()) {
            throw new IllegalStateException("exception compare selected state size & path list size");
        }

        ArrayList<String> selectedPictures = new ArrayList<>();

        // Walks from the last index down, so bits 0 and 2 set give [pictures[2], pictures[0]].
        for (int i = pictures.size() - 1; i >= 0; --i) {
            if (state.get(i)) {
                selectedPictures.add(pictures.get(i));
            }
        }
        return selectedPictures;
    }

    public final ArrayList<String> getSelectedVideos(BitSet state) {
        int stateSize = state.size();
        if (stateSize < videos.size()) {
            throw new IllegalStateException("exception compare selected state size & path list size");
        }

        ArrayList<String> selectedVideos = new ArrayList<>();

        for (int i = videos.size() - 1; i >= 0; --i) {
            if (state.get(i)) {
                selectedVideos.add(videos.get(i));
            }
        }
        return selectedVideos;
    }

    public final void refreshFileLists(Long userId) {
        pictures.clear();
        videos.clear();
        videoThumbnails.clear();
        // Pictures are listed from the snapshot directory with the .jpg and .gif suffixes, videos
        // from the video directory; only videos are sorted, newest first.
        FileUtils2.listFilePathsWithSuffix(getSnapshotDirectory(userId), pictures, ".jpg", ".gif");
        FileUtils2.listFilePaths(getVideoDirectory(userId), videos);
        Collections.sort(videos, new LastModifiedComparator());
        for (String video : videos) {
            // A path without .mp4 is kept unchanged, so the thumbnail list stays index-aligned
            // with videos.
            String thumb = video.replace(".mp4", ".jpg");
            videoThumbnails.add(thumb);
        }
    }

    // Newest files first
    public static final class LastModifiedComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            String first = (String) o1;
            String second = (String) o2;
            File f1 = new File(first);
            File f2 = new File(second);

            // If either file no longer exists the pair compares as equal.
            if (f1.exists() && f2.exists()) {
                Date dt1 = new Date(LocalFileManager.getLastModified(f1.getPath()));
                Date dt2 = new Date(LocalFileManager.getLastModified(f2.getPath()));
                // Negated so later modification times sort first.
                return -dt1.compareTo(dt2);
            }
            return 0;
        }
    }


}
