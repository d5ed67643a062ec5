package app.photo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

/** The file behind a picked photo's uri: a file uri's path, or the media store's file of a content uri. */
public final class FileResolver {

    private FileResolver() {
    }

    /** Null when the uri names no file this app can see. */
    public static File resolveFile(Uri uri, FragmentActivity activity) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                String path = column >= 0 ? cursor.getString(column) : null;
                return path == null ? null : new File(path);
            }
        } catch (RuntimeException e) {
            // a provider that refuses the column names no file
        }
        return null;
    }
}
