/*
 * Runs RoundedCornersTransformation under Robolectric's native graphics, so the bitmaps hold real
 * pixels the tests can compare. One test expects two identical red pictures to round identically.
 * One expects different radii to differ both by equals and by disk cache key. One checks that a
 * portrait picture cut to a square fills it.
 */
package image

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.security.MessageDigest

/** The record list's rounded thumbnails: one transformation rounds every picture alike. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoundedCornersTransformationTest {
    @Test
    fun twoPicturesGetTheSameCorners() {
        val context = RuntimeEnvironment.getApplication()
        val transformation = RoundedCornersTransformation(context, 10f)
        // Each call builds a new red 100x100 bitmap, so the two results come from separate inputs
        // and only the transformation links them.
        fun round() = transformation.transform(context, BitmapResource(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, transformation.bitmapPool), 50, 50).get()
        assertTrue(round().sameAs(round()))
    }

    @Test
    fun twoRadiiAreTwoCacheEntries() {
        val context = RuntimeEnvironment.getApplication()
        val small = RoundedCornersTransformation(context, 10f)
        val large = RoundedCornersTransformation(context, 20f)
        // The digest is turned into a List so that assertNotEquals compares the bytes; two arrays
        // would compare by identity.
        fun key(t: RoundedCornersTransformation) = MessageDigest.getInstance("SHA-256").also { t.updateDiskCacheKey(it) }.digest().toList()
        assertNotEquals(small, large)
        assertNotEquals(key(small), key(large))
    }

    @Test
    fun aSquareFromAPortraitPictureTakesOnlyThePicture() {
        val context = RuntimeEnvironment.getApplication()
        val transformation = RoundedCornersTransformation(context, 10f)
        // 50x100, red left column, green elsewhere
        val portrait = Bitmap.createBitmap(IntArray(5000) { if (it % 50 == 0) Color.RED else Color.GREEN }, 50, 100, Bitmap.Config.ARGB_8888)
        val square = transformation.transform(context, BitmapResource(portrait, transformation.bitmapPool), 50, 50).get()
        // Fitted whole into 50x50, the 50x100 picture would be 25 wide, spanning x 12.5 to 37.5,
        // so x 10 would lie outside it. Green there, rather than the red column at x 0, shows the
        // picture covers the square.
        assertEquals(Color.GREEN, square.getPixel(10, 25))
    }
}
