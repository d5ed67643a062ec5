/*
 * Builds per-user storage paths under a shared base directory and creates the folders. baseDir
 * starts under external storage; refreshBaseDir moves it to the app-specific external files
 * directory from API 29. createDirs calls refreshBaseDir before creating anything, while the path
 * getters read baseDir as it currently stands.
 */
package app.util;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.os.Build;
import android.os.Environment;

import app.AppContext;

import java.io.File;

public final class StoragePaths {
    public static String cacheDirOverride = null;
    /**
     * Each name becomes a folder under baseDir and the user id; "cache" is also made directly
     * under baseDir.
     */
    public static final String[] subDirNames = new String[]{"snapshot", "video", "mp4", "thumb", "facedetection", "cache", "temp"};
    public static String baseDir;
    public static final String defaultBaseDir;

    static {
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        baseDir = TransitionInterpolator.appendThree(builder, separator, "imoulife", separator);
        defaultBaseDir = Environment.getExternalStorageDirectory() + separator + "imoulife" + separator;
    }

    public StoragePaths() {
    }

    public static String getDownloadTmpDir(long userId) {
        String videoDir = getVideoDir(userId);
        // Drops the final character of the video path and appends DownloadTmp directly.
        return videoDir.substring(0, videoDir.length() - 1) + "DownloadTmp";
    }

    public static String getSnapshotDir(long userId) {
        String id = String.valueOf(userId);
        StringBuilder builder = new StringBuilder().append(baseDir).append(id).append(File.separator);
        return TransitionInterpolator.appendTwo(subDirNames[0], File.separator, builder);
    }

    public static String getThumbDir(long userId) {
        String id = String.valueOf(userId);
        StringBuilder builder = new StringBuilder().append(baseDir).append(id).append(File.separator);
        return TransitionInterpolator.appendTwo(subDirNames[3], File.separator, builder);
    }

    public static String getVideoDir(long userId) {
        String id = String.valueOf(userId);
        StringBuilder builder = new StringBuilder().append(baseDir).append(id).append(File.separator);
        return TransitionInterpolator.appendTwo(subDirNames[1], File.separator, builder);
    }

    public static void refreshBaseDir() {
        // From API 29 baseDir becomes the app-specific external files directory of type "file",
        // whose absolute path has no trailing separator, unlike defaultBaseDir; older versions or
        // a missing context or directory keep the current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AppContext.getAppContext() != null) {
                if (AppContext.getAppContext().getExternalFilesDir("file") != null) {
                    baseDir = AppContext.getAppContext().getExternalFilesDir("file").getAbsolutePath();
                }
            }
        }
    }

    public static void createDirs(long userId) {
        StoragePaths.refreshBaseDir();
        String id = String.valueOf(userId);
        // Above API 29 folders are made regardless of storage state; otherwise external storage
        // must be mounted or nothing is created.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || Environment.getExternalStorageState().equals("mounted")) {
            String[] names = subDirNames;
            int count = names.length;

            int i;
            String name;
            File dir;
            for(i = 0; i < count; ++i) {
                name = names[i];
                StringBuilder builder = new StringBuilder().append(baseDir).append(id);
                // One folder per entry of subDirNames, under baseDir and the user id.
                dir = new File(TransitionInterpolator.appendThree(builder, File.separator, name, File.separator));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }

            names = subDirNames;
            count = names.length;
            for(i = 0; i < count; ++i) {
                name = names[i];
                // Only the "cache" entry is also created directly under baseDir, shared by all
                // users.
                if (name.equals("cache")) {
                    dir = new File(baseDir + name + File.separator);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
            }

            // Built from getDownloadTmpDir, so it depends on the same baseDir.
            File downloadTmpDir = new File(getDownloadTmpDir(userId));
            if (!downloadTmpDir.exists()) {
                downloadTmpDir.mkdirs();
            }

        }
    }


}
