package testsupport

import android.os.Environment
import app.util.StoragePermissions
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/** The device as the user has it: storage mounted with room, the storage permission granted. */
fun storageReady() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 19, 1 shl 19)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*StoragePermissions.permissions)
}
