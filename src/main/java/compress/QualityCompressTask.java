/*
 * Runs on a background thread and shrinks a decoded bitmap toward the configured maximum byte size
 * by re-encoding it as JPEG at falling quality. It writes the bytes to the cache file and posts
 * the outcome back through the engine's handler.
 */
package compress;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class QualityCompressTask implements Runnable {

    @Override
    public void run() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 100;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Bitmap bitmap = this.bitmap;
        bitmap.compress(format, quality, stream);

        // Lower the JPEG quality in steps of 5 until the size fits, stopping at quality 5
        while(true) {
            byte[] bytes = stream.toByteArray();
            int length = bytes.length;
            ImageCompressEngine engine = this.compressor;

            if (length <= engine.config.getMaxSize()) {
                break;
            }

            stream.reset();
            quality -= 5;
            if (quality <= 5) {
                quality = 5;
            }

            // Each attempt re-encodes the original bitmap, not the previous JPEG. From 100 down to
            // 5 that is at most 20 encodings, and the last one is kept even if it is still over
            // the limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            if (quality == 5) {
                break;
            }
        }

        FileOutputStream outputStream = null;
        try {
            // Writes into the cache directory under the source's name, prefixed with a hash of its
            // path. If getCacheFile falls back to the source, the original file is overwritten.
            File file = this.compressor.getCacheFile(new File(this.path));
            outputStream = new FileOutputStream(file);
            outputStream.write(stream.toByteArray());
            outputStream.flush();
            ImageCompressEngine engine = this.compressor;
            String compressPath = file.getPath();
            PhotoCompressor.CompressTarget target = this.callback;
            // Success travels through postFailure with true and the written path, so
            // CompressCallbackTask sets that path on the handler's thread.
            engine.postFailure(compressPath, null, target, true);
        } catch (Exception e) {
            ImageCompressEngine engine = this.compressor;
            String path = this.path;
            PhotoCompressor.CompressTarget target = this.callback;
            engine.postFailure(path, "质量压缩失败", target, false);
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final Bitmap bitmap;
    public final PhotoCompressor.CompressTarget callback;
    public final ImageCompressEngine compressor;
    public final String path;

     public QualityCompressTask(ImageCompressEngine compressor, Bitmap bitmap, String path, PhotoCompressor.CompressTarget callback) {
        this.compressor = compressor;
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
    }

}
