/*
 * Decides whether a picked file's extension denotes an image, and works out that extension from
 * its URI. It tries the MIME type and the path in an order set by the scheme, then the resolved
 * file's name. checkImageType shows a short toast when the answer is no.
 */
package app.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.base.R;

import java.io.File;

public final class ImageTypeUtils {
    public static final String ACTIVITY_CLASS_NAME = CropIntentFactory.class.getName();

    /**
     * 判断图片类型
     */
    public static boolean checkImageType(Activity activity, String fileExtension) {
        // Matching is substring containment in this pipe-joined list after lowercasing, so the
        // argument should carry its leading dot, e.g. ".PNG" becomes ".png" and matches; null or
        // empty is never an image.
        final String imageExtensionList = ".jpg|.gif|.png|.bmp|.jpeg|.webp|";
        boolean isImage = !TextUtils.isEmpty(fileExtension)
                && imageExtensionList.contains(fileExtension.toLowerCase());
        if (!isImage) {
            Toast.makeText(activity, activity.getResources().getText(R.string.mobile_common_tip_type_not_image), Toast.LENGTH_SHORT).show();
        }
        return isImage;
    }

    /**
     * 获取文件扩展名
     *
     * @param uri 文件uri
     */
    public static String getFileExtension(Uri uri, FragmentActivity activity) {
        String extension;
        // Content URIs try the resolver's MIME type first and the path second; other schemes try
        // the path first.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            if (TextUtils.isEmpty(extension)) {
                File file = new File(uri.getPath());
                Uri url = Uri.fromFile(file);
                extension = MimeTypeMap.getFileExtensionFromUrl(url.toString());
            }
        } else {
            File file = new File(uri.getPath());
            Uri url = Uri.fromFile(file);
            extension = MimeTypeMap.getFileExtensionFromUrl(url.toString());
            if (TextUtils.isEmpty(extension)) {
                final MimeTypeMap mime = MimeTypeMap.getSingleton();
                extension = mime.getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            }

        }

        // The result stays null or empty when no step finds one, including when the resolved name
        // has no dot.
        if (TextUtils.isEmpty(extension)) {
            // Fall back to the name of the resolved file, keeping the leading dot
            File realFile = FileResolver.resolveFile(uri, activity);
            if (realFile != null) {
                final String name = realFile.getName();
                final int i = name.lastIndexOf(".");
                if (i >= 0) {
                    // Uses the last dot, e.g. "IMG.2.JPG" gives ".JPG".
                    extension = name.substring(i, name.length());
                }
            }
        }
        return extension;
    }

}
