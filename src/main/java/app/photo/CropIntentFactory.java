/*
 * Builds an intent for the system crop action on a photo uri, with extras taken from CropOptions
 * and the cropped JPEG written to outputUri rather than returned in the result. The caller starts
 * the intent and then reads the image from outputUri.
 */
package app.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.model.CropOptions;

/** Builds the system crop intent that writes the cropped photo to outputUri. */
public final class CropIntentFactory {

    private CropIntentFactory() {
    }

    public static Intent buildCropIntent(Uri inputUri, Uri outputUri, CropOptions options, FragmentActivity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        // Each pair is sent only when both of its values are positive; an aspect of 1 by 0 sends
        // neither, which leaves the cropper's own default.
        if (options.getAspectX() > 0 && options.getAspectY() > 0) {
            intent.putExtra("aspectX", options.getAspectX());
            intent.putExtra("aspectY", options.getAspectY());
        }
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            intent.putExtra("outputX", options.getOutputX());
            intent.putExtra("outputY", options.getOutputY());
        }
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // With return-data false the bitmap is kept out of the result, so the crop reaches the app
        // only through outputUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
