package network;

import androidx.annotation.NonNull;

import com.airbnb.lottie.c_2;
import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <h2>NetworkCacheWriter</h2>
 * Writes downloaded content to files in the "lottie_network_cache" directory,
 * named according to the {@link FileExtension}.
 */
public final class NetworkCacheWriter {

    @NonNull
    public final c_2.a holder;

    public NetworkCacheWriter(@NonNull c_2.a holder) {
        this.holder = holder;
    }


    /**
     * <h2>Return temporary cache file</h2>
     * Copy the input-stream to the temporary cache file.
     * The file name is built from the given name and the temporary
     * extension of the {@link FileExtension}.
     * @param fileName URL
     * @param inputStream File content
     * @return Temporary file
     */
    public File writeToCache(String fileName, InputStream inputStream, FileExtension extension) throws IOException {
        // The file keeps the temporary extension; making the final name is left to callers.
        String tempCacheName = buildCacheFileName(fileName, extension, true);
        File temp = new File(getCacheDirectory(), tempCacheName);

        try {
            // An existing file with the same name is overwritten.
            OutputStream output = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[1024];
                int read = inputStream.read(buffer);
                while (read != -1) {
                    output.write(buffer, 0, read);
                    read = inputStream.read(buffer);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            // The input stream is always closed, even when opening or writing the output fails.
            inputStream.close();
        }
        return temp;
    }

    /**
     * <h2>Get Lottie cache directory</h2>
     * Return the cache directory "lottie_network_cache" and create it if
     * not. If a plain file exists at that path, it is deleted first.
     * @return Cache children directory
     */
    public File getCacheDirectory() {
        File parent = new File(holder.val$a.getCacheDir(), "lottie_network_cache");
        // A plain file at this path would stop mkdirs, so it is deleted first. The results of
        // delete and mkdirs are ignored, so the returned directory may not exist.
        if (parent.isFile()) {
            parent.delete();
        }
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return parent;
    }

    /**
     * Builds "lottie_cache_" plus the name with runs of non-word characters removed, plus the
     * temporary or final extension.
     */
    public static String buildCacheFileName(String filename, FileExtension extension, boolean temporary) {
        String tempName = "lottie_cache_";

        // Strip illegal filename characters from something that is intended to be a filename.
        tempName += filename.replaceAll("\\W+", "");

        tempName += temporary ? extension.tempExtension() : extension.extension;

        return tempName;
    }


}
