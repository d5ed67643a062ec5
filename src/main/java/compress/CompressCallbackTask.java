/*
 * Carries one compression result, posted by ImageCompressEngine.postFailure, onto the handler's
 * thread and hands it to the owning PhotoCompressor.
 */
package compress;

import com.tellaza.pad.mine.takephoto.model.TImage;

public final class CompressCallbackTask implements Runnable {
    public final String compressPath;
    public final PhotoCompressor.CompressTarget callback;
    public final String errorMessage;
    public final boolean success;
    @Override
    public void run() {
        PhotoCompressor.CompressTarget target = this.callback;
        boolean success = this.success;
        PhotoCompressor owner = target.owner;
        TImage image = target.image;
        // On success the compress path is set before reporting, because onImageCompressed may
        // finish the batch and hand the images on. On failure, errorMessage is the only message
        // passed.
        if (success) {
            image.setCompressPath(this.compressPath);
            owner.onImageCompressed(image, true);
        } else {
            owner.onImageCompressed(image, false, this.errorMessage);
        }

    }

     public CompressCallbackTask(String compressPath, String errorMessage, PhotoCompressor.CompressTarget callback, boolean success) {
        this.success = success;
        this.callback = callback;
        this.compressPath = compressPath;
        this.errorMessage = errorMessage;
    }
}
