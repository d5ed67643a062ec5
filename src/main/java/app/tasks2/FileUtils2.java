/*
 * Offers static file helpers built on plain streams: recursive directory copy, single-file copy,
 * copying an asset out of the APK, delete, rename, existence checks and recursive listing.
 * copyDirectory checks each target with fileExists and recurses into subdirectories. The two
 * listing methods pick entries with VideoFileFilter or ExtensionFileFilter, sort each directory
 * level with SortComparator, then recurse. Most failures are printed or logged rather than thrown,
 * so callers learn of them only through a boolean result where one exists.
 */
package app.tasks2;

import android.app.Application;
import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log2.LogCategories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class FileUtils2 {

    /**
     * 复制整个目录内容
     *
     * @param oldPath 源目录
     * @param newPath 目标目录
     * @return 目录无法列出或其中至少有一项时返回 true
     */
    public static boolean copyDirectory(String oldPath, String newPath) {
        boolean isCopy = false;
        File oldFiles = new File(oldPath);
        File[] files = oldFiles.listFiles(); // 得到文件夹下面所有文件和文件夹的名字
        // listFiles returns null when oldPath is not a directory or cannot be read, so this early
        // true means nothing was copied.
        if (files == null) { // 如果目录为空，直接退出
            return true;
        }

        int last = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // A destination file that already exists is skipped and logged as an error, never
                // overwritten.
                if (!fileExists(TransitionInterpolator.newBuilderWith(newPath).append(files[i].getName()).toString())) {
                    String srcFilePath = TransitionInterpolator.newBuilderWith(oldPath).append(files[i].getName()).toString();
                    String destFilePath = TransitionInterpolator.newBuilderWith(newPath).append(files[i].getName()).toString();
                    if (!TextUtils.isEmpty(srcFilePath) && !TextUtils.isEmpty(destFilePath)) {
                        LogCategories.utilLog.debug("copyFile() %s",
                                "srcFilePath::" + srcFilePath + " destFilePath:::" + destFilePath);
                        InputStream fis = null;
                        OutputStream fos = null;
                        // A failed copy of one file is printed and the loop goes on with the next
                        // entry.
                        try {
                            fis = new FileInputStream(srcFilePath);
                            fos = new FileOutputStream(destFilePath);

                            byte[] b = new byte[1024]; // 设定读取缓冲区大小

                            int read;
                            // Each write uses only the count just read, so a 2500-byte file is
                            // written as 1024, 1024 and 452 bytes.
                            while ((read = fis.read(b, 0, b.length)) != -1) {
                                fos.write(b, 0, read);
                            }

                            LogCategories.utilLog.debug("copyFile() %s", "文件拷贝成功");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fis != null) {
                                    fis.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LogCategories.utilLog.debug("copyFile() %s", "输入或输入文件路径为空");
                    }
                } else {
                    LogCategories.utilLog.error("copyAllFile() %s", "当前需要拷贝的文件存在");
                }
            }

            // The subdirectory is created under newPath before its files are copied into it.
            if (files[i].isDirectory()) {
                // 如果是目录，递归调用
                String newDir = TransitionInterpolator.newBuilderWith(newPath).append(files[i].getName()).toString() + File.separator;
                new File(newDir).mkdirs();
                // The recursive result is ignored, so a failure inside a subdirectory does not
                // change this call's return value.
                copyDirectory(files[i].getPath() + File.separator, newDir);
            }
            last = i;
        }

        // After a full loop last equals files.length - 1, so any non-empty listing returns true;
        // with 3 entries last is 2 and 2 + 1 == 3. An empty listing leaves last at 0, and 0 + 1 !=
        // 0 gives false.
        if (last + 1 == files.length) {
            isCopy = true;
        }
        return isCopy;
    }


    /**
     * 复制指定文件到指定目录
     */
    public static void copyFile2(File source, File target) {

        // An existing target is truncated and overwritten. Errors are only printed, so the caller
        // cannot tell whether the copy failed.
        LogCategories.utilLog.debug("copyFile() %s", "src::" + source.getPath() + " target:::" + target.getPath());
        // 创建输入/输入文件流
        FileOutputStream fos = null;
        FileInputStream fis = null;

        try {
            // 创建输入流关联，指定要复制的文件
            fis = new FileInputStream(source);
            // 创建输出流关联，指定复制到的目录
            fos = new FileOutputStream(target);

            byte[] b = new byte[1024]; // 设定读取缓冲区大小

            // 输入输出流的读取和写入
            int read;
            // The copy goes in 1024-byte chunks until read returns -1 at end of stream.
            while ((read = fis.read(b, 0, b.length)) != -1) {
                fos.write(b, 0, read);
            }

            LogCategories.utilLog.debug("copyFile() %s", "文件拷贝成功");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 复制assets目录下文件到指定目录
     */
    public static boolean copyAssetFile(Application mContext, String fileName, String path) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File dir = new File(path);
            // mkdirs returning false aborts the copy, so the directory must be creatable.
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return false;
                }
            }
            File file = new File(dir, fileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }
            // The same fileName is used as the path inside assets and as the name under dir; a
            // missing asset throws IOException and yields false.
            inputStream = mContext.getAssets().open(fileName);
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, count);
            }
            // True is returned only after the whole asset has been written.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除一个文件
     */
    public static void deleteFile(String path) {
        // An empty path or a missing file is a silent no-op; a failed delete is only logged.
        if (!TextUtils.isEmpty(path)) {
            File mFile = new File(path);
            if (mFile.exists()) {
                boolean deleteSuccess = mFile.delete();
                LogCategories.utilLog.debug("delete:%s success:%s", mFile.getName(), deleteSuccess);
            }
        }
    }

    /**
     * 获取相应目录下相应格式的文件列表
     */
    public static void listFilePaths(String path, @NonNull ArrayList fileList) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // The filter applies to directories too, so recursion only enters subdirectories
                // whose names contain ".mp4".
                File[] fieArray = file.listFiles(new VideoFileFilter());
                if (null != fieArray) {
                    // Mode 0 orders each directory level by path in descending order.
                    Arrays.sort(fieArray, new SortComparator(0));
                    for (File f : fieArray) {
                        if (f.isDirectory()) {
                            listFilePaths(f.getPath(), fileList);
                        } else {
                            fileList.add(f.getPath());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void listFilePathsWithSuffix(String path, ArrayList<String> fileList, String... extensions) {
        if (path == null) {
            return;
        }
        try {
            File file = new File(path);
            // The filter also decides which subdirectories are entered, so only directories whose
            // names match an extension are descended.
            File[] fileArray = file.listFiles(new ExtensionFileFilter(extensions));
            if (null != fileArray) {
                Arrays.sort(fileArray, new SortComparator(1));
                for (File f : fileArray) {
                    if (f.isDirectory()) {
                        listFilePathsWithSuffix(f.getPath(), fileList, extensions);
                    } else {
                        fileList.add(f.getPath());
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 判断一个文件或文件夹是否存在
     */
    public static boolean fileExists(String path) {
        // A null path makes the File constructor throw, which is caught and reported as false.
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 重命名一个文件
     */
    public static boolean renameFile2(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            LogCategories.utilLog.debug("renameFile() %s", "文件路径为空");
            return false;
        } else {
            try {
                File file = new File(oldPath);
                File newFile = new File(newPath);
                // The result is whatever renameTo reports; no check or cleanup follows.
                return file.renameTo(newFile);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
