package com.nostra13.universalimageloader.core.decode;

import java.io.File;

/**
 * Turns a cached image file into the file to decode (an encrypted picture into its decrypted copy);
 * a file that needs nothing is returned as it is.
 */
public interface FileImageDecoder {
    File fileImageDecode(File file);
}
