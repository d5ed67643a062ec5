/*
 * Compresses a list of photos one at a time and reports the batch to TakePhotoImpl's
 * CompressCallback. compressImage starts one image through ImageCompressEngine, and every outcome,
 * direct or posted, comes back through onImageCompressed. That method marks the image and starts
 * the next index. At the last image it reports a failure or hands the results on.
 */
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.app.TakePhotoImpl;
import com.tellaza.pad.mine.takephoto.model.TImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PhotoCompressor {

    public TakePhotoImpl.CompressCallback callback;
    public ImageCompressEngine compressor;
    public ArrayList<TImage> images;
  /**
   * Pairs an image with the compressor that owns it, so a result produced on another thread finds
   * its way back to onImageCompressed.
   */
  static final class CompressTarget {

        TImage image;
        PhotoCompressor owner;

        CompressTarget(PhotoCompressor owner, TImage image) {
            this.owner = owner;
            this.image = image;
        }
    }

    public void onImageCompressed(TImage image, boolean compressed, String... messages) {
        image.setCompressed(compressed);
        // indexOf finds the first equal entry, so each image is expected once in the list. A
        // repeated entry would send the walk back to the slot after its first occurrence.
        int index = images.indexOf(image);
        if (index == images.size() - 1) {
            // At the last image, only that image's own messages end the batch at once. Earlier
            // failures carry no message forward and are caught by the isCompressed scan below,
            // which reports the first uncompressed image by its original path.
            if (messages.length > 0) {
                TakePhotoImpl.CompressCallback callback = this.callback;
                ArrayList<TImage> images = this.images;
                callback.onCompressFailed(messages[0], images);
            } else {
                Iterator<TImage> iterator = this.images.iterator();

                do {
                    if (!iterator.hasNext()) {
                        TakePhotoImpl.CompressCallback callback = this.callback;
                        ArrayList<TImage> images = this.images;
                        TakePhotoImpl owner = callback.owner;
                        // Once every image is compressed, raw files are deleted unless reserve-raw
                        // is configured. Then the result is handed on, and the progress dialog is
                        // dismissed only while the activity is not finishing.
                        if (!owner.compressConfig.isEnableReserveRaw()) {
                            TakePhotoImpl.deleteRawFiles(owner, images);
                        }
                        String[] noMessages = new String[0];
                        owner.handleResult(callback.image, noMessages);
                        if (owner.progressDialog != null && !((FragmentActivity)owner.contextHolder.activity).isFinishing()) {
                            owner.progressDialog.dismiss();
                        }

                        return;
                    }

                    TImage next = iterator.next();
                    if (!next.isCompressed()) {
                        TakePhotoImpl.CompressCallback callback = this.callback;
                        ArrayList<TImage> images = this.images;
                        StringBuilder message = new StringBuilder();
                        message.append(next.getOriginalPath());
                        message.append(" is compress failures");
                        callback.onCompressFailed(message.toString(), images);
                        break;
                    }
                } while(true);
            }

        } else {
            this.compressImage(this.images.get(index + 1));
        }
    }

    public void compressImage(TImage image) {
        // An empty path, or a path that is not an existing regular file, fails without a message,
        // so only the end-of-batch scan names it.
        if (TextUtils.isEmpty(image.getOriginalPath())) {
            this.onImageCompressed(image, false);
        } else {
            File file = new File(image.getOriginalPath());
            if (file.exists() && file.isFile()) {
                String originalPath = image.getOriginalPath();
                PhotoCompressor.CompressTarget target = new PhotoCompressor.CompressTarget(this, image);
                ImageCompressEngine engine = this.compressor;
                if (engine.config.isEnablePixelCompress()) {
                    try {
                        engine.compressFile(originalPath, target);
                    } catch (FileNotFoundException e) {
                        String[] errors = {"图片压缩失败," + e.toString()};
                        target.owner.onImageCompressed(target.image, false, errors);
                        e.printStackTrace();
                    }
                    return;
                }
                // With pixel compression off, the full-size bitmap always goes to quality
                // compression, whatever the quality setting says.
                Bitmap bitmap = BitmapFactory.decodeFile(originalPath);
                if (bitmap == null) {
                    engine.postFailure(originalPath, "像素压缩失败,bitmap is null", target, false);
                    return;
                }
                new Thread(new QualityCompressTask(engine, bitmap, originalPath, target)).start();
            } else {
                this.onImageCompressed(image, false);
            }
        }
    }
}
