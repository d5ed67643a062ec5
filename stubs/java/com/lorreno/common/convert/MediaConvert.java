// Stand-in for the native media SDK's converter (no remuxer here): a convert copies the source file to
// the destination on a worker thread, reporting progress 0..100 to the object's listener; a missing
// source or a write failure reports error 2 (ERROR_FAILED). stopConvert ends a running convert quietly.
package com.lorreno.common.convert;

import com.lorreno.lcsdk.LCSDK_ConvertListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each handle maps to a Converter in a shared map; a new convert stops the previous worker, and a
 * worker stops copying once it is no longer the object's current worker, so a stale worker never
 * reports 100.
 */
public final class MediaConvert {
    public static final int ERROR_FAILED = 2;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Converter> OBJECTS = new ConcurrentHashMap<>();

    private static final class Converter {
        volatile LCSDK_ConvertListener listener;
        volatile Thread worker;
    }

    private MediaConvert() {
    }

    public static long createObject() {
        long handle = NEXT.getAndIncrement();
        OBJECTS.put(handle, new Converter());
        return handle;
    }

    public static void destroyObject(long handle) {
        stopConvert(handle);
        OBJECTS.remove(handle);
    }

    public static void setListener(LCSDK_ConvertListener listener, long handle) {
        Converter converter = OBJECTS.get(handle);
        if (converter != null) {
            converter.listener = listener;
        }
    }

    /** 0 when the convert started, -1 for an unknown object or missing paths. */
    public static int startConvert(String srcFile, String dstFile, int convertType, long handle) {
        final Converter converter = OBJECTS.get(handle);
        if (converter == null || srcFile == null || dstFile == null) {
            return -1;
        }
        stopConvert(handle);
        Thread worker = new Thread(() -> run(converter, new File(srcFile), new File(dstFile)), "MediaConvert-" + handle);
        converter.worker = worker;
        worker.start();
        return 0;
    }

    public static int stopConvert(long handle) {
        Converter converter = OBJECTS.get(handle);
        if (converter == null) {
            return -1;
        }
        Thread worker = converter.worker;
        converter.worker = null;
        if (worker != null && worker != Thread.currentThread()) {
            worker.interrupt();
        }
        return 0;
    }

    private static void run(Converter converter, File src, File dst) {
        long total = src.length();
        if (!src.isFile() || total <= 0) {
            report(converter, -ERROR_FAILED);
            return;
        }
        File dir = dst.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        int last = -1;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted() || converter.worker != Thread.currentThread()) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                int progress = (int) (done * 100 / total);
                if (progress != last && progress < 100) {
                    last = progress;
                    report(converter, progress);
                }
            }
        } catch (IOException e) {
            report(converter, -ERROR_FAILED);
            return;
        }
        if (converter.worker == Thread.currentThread()) {
            converter.worker = null;
            report(converter, 100);
        }
    }

    /** A negative value is an error code, reported with onConvertError. */
    private static void report(Converter converter, int value) {
        LCSDK_ConvertListener listener = converter.listener;
        if (listener == null) {
            return;
        }
        if (value < 0) {
            listener.onConvertError(-value);
        } else {
            listener.onConvertProgress(value);
        }
    }
}
