// Stand-in for the native media SDK's downloader (no device link or stream demuxer here). A download by
// URL fetches it on a worker thread into the file: http(s) with HttpURLConnection, file:// or a plain
// path by copying; other schemes (rtsp, device handles, device thumbnails) can't be had and fail.
// It reports bytes received, then state (code "2", type 1) when done or (code "0", type 1) on failure;
// the time-lapse mode of startDownloadHttp (mode 2) ends with (code "2000", type 5).
package com.lorreno.common.download;

import com.lorreno.lcsdk.LCSDK_DownloadListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadManager {
    public static final String CODE_FAILED = "0";
    public static final String CODE_DONE = "2";
    public static final int TYPE_STREAM = 1;
    public static final String CODE_ITEM_DONE = "2000";
    public static final int TYPE_HTTP = 5;

    private static volatile LCSDK_DownloadListener sListener;
    private static final Map<Integer, Thread> WORKERS = new ConcurrentHashMap<>();
    private static final Map<Integer, String> FILES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> PAUSED = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> END_POS = new ConcurrentHashMap<>();
    private static final Map<Integer, String> FIRST_FRAME_PATHS = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static boolean setListener(LCSDK_DownloadListener listener) {
        sListener = listener;
        return listener != null;
    }

    public static void destroyListener() {
        sListener = null;
    }

    public static boolean setFirstFrameStoragePath(int index, String path) {
        if (path == null) {
            return false;
        }
        FIRST_FRAME_PATHS.put(index, path);
        return true;
    }

    /** Stops at most endPos bytes into the source (mode is the unit; only bytes here). */
    public static void setDownloadEndPos(int index, int mode, long endPos) {
        if (endPos > 0) {
            END_POS.put(index, endPos);
        } else {
            END_POS.remove(index);
        }
    }

    public static boolean startDownload(int index, String filePath, String url, Object... options) {
        return start(index, filePath, url, CODE_DONE, TYPE_STREAM);
    }

    public static boolean startDownloadCloudImages(int index, String filePath, String url, Object... options) {
        return start(index, filePath, url, CODE_DONE, TYPE_STREAM);
    }

    public static boolean startDownloadLocal(int index, String filePath, String url, Object... options) {
        return start(index, filePath, url, CODE_DONE, TYPE_STREAM);
    }

    /** options[6] is the mode: 2 = one item of a time-lapse series. */
    public static boolean startDownloadHttp(int index, String filePath, String url, String quicUrl, Object... options) {
        boolean series = options.length > 6 && Integer.valueOf(2).equals(options[6]);
        return series ? start(index, filePath, url, CODE_ITEM_DONE, TYPE_HTTP) : start(index, filePath, url, CODE_DONE, TYPE_STREAM);
    }

    public static boolean startStdHttpDownload(int index, String filePath, int mode, String url, boolean isTls) {
        return start(index, filePath, url, CODE_DONE, TYPE_STREAM);
    }

    /** A device recording by login handle: there is no device link, so it fails. */
    public static boolean startDownloadDHDevRecordFile(int index, String filePath, String netSdkHandle, Object... options) {
        return false;
    }

    /** A device recording by serial and time: there is no device link, so it reports failure. */
    public static void startDownloadEx(int index, String deviceSn, String filePath, Object... options) {
        FILES.put(index, filePath == null ? "" : filePath);
        report(index, CODE_FAILED, TYPE_STREAM);
    }

    /** Device record thumbnails: there is no device link, so it reports failure. */
    public static void DownLoadDeviceRecordThumbs(int index, String url, String quicUrl, Object... options) {
        report(index, CODE_FAILED, TYPE_STREAM);
    }

    /** Stops a running download; its file is then kept as paused under this index. */
    public static boolean stopDownload(int index) {
        Thread worker = WORKERS.remove(index);
        if (worker == null) {
            return false;
        }
        worker.interrupt();
        String file = FILES.get(index);
        if (file != null) {
            PAUSED.put(file, index);
        }
        return true;
    }

    /** The index of the stopped download that wrote filePath, as text; "" when none. */
    public static String getPausedFileID(String filePath) {
        Integer index = filePath == null ? null : PAUSED.get(filePath);
        return index == null ? "" : String.valueOf(index);
    }

    public static int getLocalStreamFileSize(String filePath) {
        File file = new File(filePath);
        return file.isFile() ? (int) Math.min(Integer.MAX_VALUE, file.length()) : -1;
    }

    /**
     * Seconds between the "start=" and "end=" lines (milliseconds) that the stand-in player writes into
     * a recording; -1 for another file.
     */
    public static int getLocalStreamFileDuration(String filePath) {
        long start = -1;
        long end = -1;
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            String line;
            for (int i = 0; i < 8 && (line = reader.readLine()) != null; i++) {
                if (line.startsWith("start=")) {
                    start = Long.parseLong(line.substring(6).trim());
                } else if (line.startsWith("end=")) {
                    end = Long.parseLong(line.substring(4).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        return start >= 0 && end >= start ? (int) ((end - start) / 1000) : -1;
    }

    private static boolean start(int index, String filePath, String url, String doneCode, int doneType) {
        if (filePath == null || url == null || url.isEmpty()) {
            return false;
        }
        stopDownload(index);
        FILES.put(index, filePath);
        PAUSED.remove(filePath);
        Thread worker = new Thread(() -> run(index, filePath, url, doneCode, doneType), "Download-" + index);
        WORKERS.put(index, worker);
        worker.start();
        return true;
    }

    private static void run(int index, String filePath, String url, String doneCode, int doneType) {
        Long endPos = END_POS.get(index);
        long limit = endPos == null ? Long.MAX_VALUE : endPos;
        HttpURLConnection connection = null;
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try {
            InputStream in;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                in = connection.getInputStream();
            } else if (url.startsWith("file://") || url.startsWith("/")) {
                in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
            } else {
                throw new IOException("unsupported source");
            }
            long received = 0;
            try (InputStream src = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while (received < limit && (n = src.read(buffer, 0, (int) Math.min(buffer.length, limit - received))) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    received += n;
                    LCSDK_DownloadListener listener = sListener;
                    if (listener != null) {
                        listener.onDownloadReceiveData(index, (int) Math.min(Integer.MAX_VALUE, received));
                    }
                }
            }
            if (WORKERS.remove(index, Thread.currentThread())) {
                report(index, doneCode, doneType);
            }
        } catch (IOException e) {
            if (WORKERS.remove(index, Thread.currentThread())) {
                report(index, CODE_FAILED, TYPE_STREAM);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void report(int index, String code, int type) {
        LCSDK_DownloadListener listener = sListener;
        if (listener != null) {
            listener.onDownloadState(index, code, type);
        }
    }
}
