/*
 * Fills a caller-supplied install intent with the APK's URI and the package-archive MIME type; the
 * caller must start the intent itself.
 */
package app.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstallUtils {

    public static void installApk(Application application, Intent intent, File apkFile) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { // 7.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, the file is shared through a FileProvider whose authority is the
                // package name plus .fileprovider.
                uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", apkFile);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Lets the receiving installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

    }
}
