/*
 * Performs the pixel step of photo compression. It decodes the image at a sample size that brings
 * its longer side near the configured maximum. It then either writes a full-quality JPEG into a
 * cache file or passes the bitmap to QualityCompressTask on a new thread. Failures go back to the
 * target's PhotoCompressor through the handler, while the direct JPEG write reports synchronously.
 * activity, config and handler must be set before compressFile runs.
 */
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tellaza.pad.mine.takephoto.compress.CompressConfig;
import com.tellaza.pad.mine.takephoto.model.TImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressEngine {
    public FragmentActivity activity;
    public CompressConfig config;
    public Handler handler;

    /**
     * 计算采样
     */
    public final void compressFile(String path, PhotoCompressor.CompressTarget target) throws FileNotFoundException {
        PhotoCompressor.CompressTarget callback = target;
        if (path == null) {
            postFailure(path, "要压缩的文件不存在", callback, false);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the dimensions. If the file cannot be decoded they are
            // -1, so the sample size falls to 1 and the real decode below returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            float maxPixel = config.getMaxPixel();
            byte defaultSampleSize = 1;
            // The sample size is the longer side divided by maxPixel, truncated, plus one, and a
            // square image takes this first branch. Example: 4000x3000 with maxPixel 1200 gives
            // 3.33, so 3 + 1 = 4, which decodes near 1000x750.
            if (outWidth >= outHeight && (float) outWidth > maxPixel) {
                int w = options.outWidth;
                options.inSampleSize = (int) ((float) w / maxPixel) + 1;
            } else if (outWidth < outHeight && (float) outHeight > maxPixel) {
                int h = options.outHeight;
                options.inSampleSize = (int) ((float) h / maxPixel) + 1;
            } else {
                options.inSampleSize = defaultSampleSize;
            }

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (config.isEnableQualityCompress()) {
                if (bitmap == null) {
                    postFailure(path, "像素压缩失败,bitmap is null", callback, false);
                } else {
                    new Thread(new QualityCompressTask(this, bitmap, path, callback)).start();
                }
            } else if (bitmap == null) {
                postFailure(path, "像素压缩失败,bitmap is null", callback, false);
            } else {
                // This branch reports success directly on the calling thread, not through the
                // handler. A FileNotFoundException from opening the cache file propagates up to
                // compressImage.
                File file = getCacheFile(new File(path));
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String compressPath = file.getPath();
                TImage image = callback.image;
                image.setCompressPath(compressPath);
                PhotoCompressor owner = callback.owner;
                String[] noMessages = new String[0];
                owner.onImageCompressed(image, true, noMessages);
            }
        }
    }

    /**
     * Returns a file named like the source inside cacheDir/takephoto_cache. It falls back to the
     * source itself when that does not exist or the cache directory is unusable. The name is
     * prefixed with a hash of the source path, so sources with the same name in different folders
     * map to different cache files.
     */
    public File getCacheFile(File source) {
        if (source.exists()) {
            File cacheDir = activity.getCacheDir();
            if (cacheDir != null) {
                File dir = new File(cacheDir, "takephoto_cache");

                // mkdirs returns false when the directory already exists, so the exists and
                // isDirectory checks accept a cache directory made earlier.
                if (dir.mkdirs() || dir.exists() && dir.isDirectory()) {
                    return new File(dir, Integer.toHexString(source.getAbsolutePath().hashCode()) + "_" + source.getName());
                }
            } else if (Log.isLoggable("TFileUtils", 6)) {
                Log.e("TFileUtils", "default disk cache dir is null");
            }
        }

        return source;
    }

    /**
     * flag is the success flag handed to CompressCallbackTask. QualityCompressTask calls this with
     * true to deliver a finished file, so it carries successes as well as failures.
     */
    public void postFailure(String path, String errorMessage, PhotoCompressor.CompressTarget callback, boolean flag) {
        handler.post(new CompressCallbackTask(path, errorMessage, callback, flag));
    }
}
