/*
 * Checks that StoragePaths gives each user id its own snapshot and video directories under a
 * folder named by that id, and that createDirs creates them and a download temp directory on disk.
 */
package app.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    @Test
    public void eachUserGetsOwnSnapshotVideoAndDownloadDirs() {
        AppContext.application = RuntimeEnvironment.getApplication();
        StoragePaths.createDirs(42L);

        String snapshots = StoragePaths.getSnapshotDir(42L);
        String videos = StoragePaths.getVideoDir(42L);
        // Both paths end with a separator, so a file name can be appended directly.
        assertTrue(snapshots.endsWith("42" + File.separator + "snapshot" + File.separator));
        assertTrue(videos.endsWith("42" + File.separator + "video" + File.separator));
        assertTrue(new File(snapshots).isDirectory());
        assertTrue(new File(videos).isDirectory());
        assertTrue(new File(StoragePaths.getDownloadTmpDir(42L)).isDirectory());
        // A different user id must give a different path, which keeps one user's snapshots out of
        // another user's folder.
        assertNotEquals(snapshots, StoragePaths.getSnapshotDir(7L));
    }
}
