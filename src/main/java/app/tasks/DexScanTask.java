/*
 * Dispatches between two background jobs: a download through UpdateDownService, or a scan of one
 * dex or zip file that adds config class names to a caller's set and then counts down the caller's
 * latch. The two constructors set mode 0 or 1 and fill the shared fields that run() casts back.
 */
package app.tasks;

import android.util.Log;

import com.tellaza.pad.mine.update.UpdateDownService;

import dalvik.system.DexFile;

import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one job chosen by {@code mode}: 0 downloads into a file, otherwise scans a dex file
 * for config classes.
 */
public final class DexScanTask implements Runnable {

    public final Object target;

    public final int mode;

    public final String text;

    public final Serializable data;

    public DexScanTask(String text, HashSet data, CountDownLatch target) {
        this.mode = 1;
        this.text = text;
        this.data = data;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                UpdateDownService.download((UpdateDownService) this.target, this.text, (File) this.data);
                return;
            // Any mode other than 0 is treated as a scan, and only the two constructors' values
            // ever reach run.
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                String path = this.text;
                DexFile dexFile = null;
                try {
                    // Paths ending in .zip go through loadDex with a .tmp output path beside the
                    // archive; other paths open directly.
                    dexFile = path.endsWith(".zip") ? DexFile.loadDex(path, path.concat(".tmp"), 0) : new DexFile(path);
                    Enumeration<String> entries = dexFile.entries();
                    while (entries.hasMoreElements()) {
                        String className = entries.nextElement();
                        if (className.startsWith("com.lc.lf.configs")) {
                            ((HashSet) this.data).add(className);
                        }
                    }
                } catch (Throwable th) {
                    // Errors are logged and not rethrown; names added before the failure stay in
                    // the set.
                    Log.e("ProtocolManager", "Scan map file in dex files made error.", th);
                } finally {
                    if (dexFile != null) {
                        try {
                            dexFile.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    // This runs in finally, so a waiter on the latch is released on every path.
                    countDownLatch.countDown();
                }
                return;
            }
        }
    }

    public DexScanTask(UpdateDownService target, String text, File data) {
        this.mode = 0;
        this.target = target;
        this.text = text;
        this.data = data;
    }
}
