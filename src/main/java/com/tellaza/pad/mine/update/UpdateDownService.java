/*
 * A started service that allows no binding, since onBind returns null. onStartCommand checks the
 * URL extra, picks a folder for update.apk and passes the service, URL and file to a
 * BackgroundTask on AsyncExecutor. The static download method fetches the file over HTTP, opens
 * the installer on it, and stops the service on success or failure.
 */
package com.tellaza.pad.mine.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.AsyncExecutor;
import app.tasks.BackgroundTask;
import app.util.ApkInstallUtils;
import app.util.Logger;

/**
 * Downloads the new version's APK (the URL comes under URL_TAG) on a worker thread, then opens the
 * system installer on it and stops.
 */
public class UpdateDownService extends Service {

    private static final String TAG = "UpdateDownService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a restart the intent can be null. A missing or empty URL stops only this start
        // request.
        String url = intent == null ? null : intent.getStringExtra("URL_TAG");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(getFilesDir(), "update");
        }
        dir.mkdirs();
        AsyncExecutor.execute2(new BackgroundTask(this, url, new File(dir, "update.apk")));
        // NOT_STICKY: the system does not restart the service if it is killed mid-download.
        return START_NOT_STICKY;
    }

    /** Fetches url into apkFile; on success the installer opens on it. The service stops either way. */
    public static void download(UpdateDownService service, String url, File apkFile) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only 2xx responses go on; for example, a 404 gives 404 / 100 = 4, and the exception
            // thrown here lands in the catch below.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            // The try-with-resources closes both streams, flushing the file to disk, before the
            // installer is started on it.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApkInstallUtils.installApk(service.getApplication(), install, apkFile);
            service.startActivity(install);
        } catch (Exception e) {
            Logger.error(TAG, "update download failed: " + e);
            // Any failure, including a bad URL or a failed mkdirs, removes the partly written file
            // so no broken APK is left behind.
            apkFile.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // stopSelf without a startId stops the service whatever starts came in meanwhile.
            service.stopSelf();
        }
    }
}
