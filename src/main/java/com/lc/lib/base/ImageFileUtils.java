/*
 * Builds the location for a new JPEG image inside the app's private files directory, in a
 * subfolder named after the current account's user id, and creates that folder first if it is
 * missing.
 */
package com.lc.lib.base;

import android.os.Environment;

import app.AppContext;
import kotlinx.serialization.AppServices;

import java.io.File;

public final class ImageFileUtils {
    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    public static String createImageFile(String imgHead, String imgTail) {
        String dir = AppContext.getAppContext().getFilesDir() + File.separator + String.valueOf(AppServices.requireAccountProvider().getUserId()) + File.separator;
        // make sure the per-user image directory exists
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return "file://" + //
               dir + //
               imgHead + "_" + imgTail + ".jpg";
    }
}
