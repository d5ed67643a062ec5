/*
 * Packages one crop request as a Runnable to run later: run builds a crop intent from the stored
 * input and output URIs and options, then starts it from the host's fragment.
 */
package app.photo;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.app.TakePhotoFragment;
import com.tellaza.pad.mine.takephoto.model.CropOptions;

import push.DispatchCallback;

public final class CropLauncher implements Runnable {
    /**
     * run casts payload to FragmentActivity and target to TakePhotoFragment, so a host holding
     * other types fails there with ClassCastException.
     */
    public final DispatchCallback host;
    public final Uri inputUri;
    public final Uri outputUri;
    public final CropOptions cropOptions;

    public CropLauncher(DispatchCallback dispatchCallback, Uri inputUri, Uri outputUri, CropOptions cropOptions) {
        this.host = dispatchCallback;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        this.cropOptions = cropOptions;
    }

    @Override
    public final void run() {
        DispatchCallback dispatchCallback = this.host;
        FragmentActivity fragmentActivity = (FragmentActivity) dispatchCallback.payload;
        Uri output = this.outputUri;
        CropOptions options = this.cropOptions;
        Intent intent = CropIntentFactory.buildCropIntent(inputUri, output, options, fragmentActivity);
        ((TakePhotoFragment) dispatchCallback.target).startActivityForResult(intent, 1001);
    }
}
