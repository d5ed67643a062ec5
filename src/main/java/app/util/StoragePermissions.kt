package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The storage permissions that the file jobs (clearing the cache, downloading and deleting records)
 * ask for before they touch the shared media folders.
 */
object StoragePermissions {

    /**
     * From API 33 the single storage permission gives way to the granular media permissions.
     */
    @JvmStatic
    val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /**
     * True when every permission of [permissions] is granted; a null context grants nothing.
     */
    @JvmStatic
    fun hasPermissions(context: Context?): Boolean {
        if (context == null) return false
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
