/*
 * Records a suppressed exception either through the ThrowableHelper base or through the platform
 * method, choosing by an SDK level that is read once by reflection.
 */
package app.compat2

import app.compat.ThrowableHelper

/**
 * Adds suppressed exceptions through [Throwable.addSuppressed], except on Android below API level 19.
 */
internal open class SuppressCompat : ThrowableHelper() {

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val device =
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
            (device as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null level (no Build class, a failed read or a non-positive value) misses 1..18, so
        // the platform method runs.
        if (SdkVersion.sdkInt in 1..18) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
