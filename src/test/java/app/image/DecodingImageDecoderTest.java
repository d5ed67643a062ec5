/*
 * Shows that DecodingImageDecoder takes a FileImageDecoder from the display options' downloader
 * extra. It then decodes the file that decoder returns instead of the stored file. Real PNGs of
 * chosen sizes are written to a temporary folder, and the width and height of the decoded bitmap
 * reveal which file was read.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.decode.FileImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** A cover shown with its decoder in the options is decoded from the file that decoder returns. */
@RunWith(RobolectricTestRunner.class)
public class DecodingImageDecoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes an all-black RGB image of the given size in PNG format, whatever extension the name
     * carries.
     */
    private File png(String name, int width, int height) throws IOException {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Builds decoding info for a file URI with a 100×100 target and fit-inside scaling. The extra
     * given here is what the decoder finds in the options.
     */
    private Bitmap show(File file, Object extra) throws IOException {
        DisplayImageOptions options = new DisplayImageOptions.Builder().extraForDownloader(extra).build();
        String uri = "file://" + file.getPath();
        ImageDecodingInfo info = new ImageDecodingInfo(uri, uri, uri, new ImageSize(100, 100),
                ViewScaleType.FIT_INSIDE, new BaseImageDownloader(RuntimeEnvironment.getApplication()), options);
        return new DecodingImageDecoder(false).decode(info);
    }

    @Test
    public void coverIsDecodedFromTheFileItsDecoderReturns() throws IOException {
        // The stored file is named .jpg but holds a 1×1 PNG, so a width of 1 proves the file was
        // read directly.
        File stored = png("stored.jpg", 1, 1);
        File decrypted = png("decrypted.png", 4, 2);
        // Only the stored file is redirected to the other file; any other file passes through
        // unchanged.
        FileImageDecoder decoder = file -> file.equals(stored) ? decrypted : file;

        Bitmap shown = show(stored, decoder);
        // A 4×2 image fits inside the 100×100 target, so no downscaling changes the sizes checked
        // here.
        assertEquals(4, shown.getWidth());
        assertEquals(2, shown.getHeight());
        // Without a decoder the stored file itself is shown.
        assertEquals(1, show(stored, null).getWidth());
    }
}
