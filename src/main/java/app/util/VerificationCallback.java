/*
 * Media-scanner completion listener that does nothing when a scan finishes.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class VerificationCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

}
