/*
 * Converts a DownloadTask into an LCDownload row and back through LCDownloadManager. It checks
 * which task value each read-back field holds and that the row does not keep the password as
 * typed. It also checks that an empty password comes back as the device serial. The last test logs
 * in, runs FilterTasksWorker with one task in its first list, then drains the main looper before
 * counting the table's rows.
 */
package app.download3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.download2.FilterTasksWorker;

import app.util.StoragePaths;

import com.tellaza.pad.db.table.LCDownload;
import com.tellaza.pad.entity.RecordInfo;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.task.DownloadTask;
import testsupport.CloudCallsKt;
import testsupport.CloudStandIn;

/** A download's row in the download table: what the list reads back is what the task held. */
@RunWith(RobolectricTestRunner.class)
public class LCDownloadManagerTest {

    /**
     * The thumbnail path is the video path with .mp4 replaced by .jpg, both under the default base
     * directory.
     */
    private static DownloadTask task(String password) {
        // Built in the order the record list's download (DownloadManager2.enqueueDownloads) uses.
        String path = StoragePaths.defaultBaseDir + "7" + File.separator + "video" + File.separator
                + "20260101101010000_SN1_C_95_C20260101100000.mp4";
        DownloadTask task = new DownloadTask("1767261010000", "20260101101010000_SN1_C_0_C20260101100000.mp4",
                "SN1", 0, "PID1", path, "4711", "eu", "cloud/rec/1.m3u8", 2048L, 0L, 0f,
                "26/01/01 10:10:10", 2, 95L, "http://thumb/1.jpg", path.replace(".mp4", ".jpg"),
                "videomotion", -1, password, 1767261000000L, 1767261095000L, RecordInfo.RecordType.PublicCloud);
        // calreRioType is set after construction so the round trip checks this field as well.
        task.calreRioType = "videomotion";
        return task;
    }

    @Test
    public void rowReadsBackTheTaskItWasWrittenFrom() {
        DownloadTask task = task("devPwd");
        LCDownload row = LCDownloadManager.toDownloadEntity(task);

        // The password is stored encrypted, not as it was typed.
        assertNotEquals("devPwd", row.getPasswod());

        DownloadTask read = LCDownloadManager.toRecordInfo(row);
        // toRecordInfo returns the plain password in cover, the time text in extra, and the start
        // and end timestamps in duration and speed.
        assertEquals("devPwd", read.cover);
        assertEquals("videomotion", read.calreRioType);
        assertEquals("26/01/01 10:10:10", read.extra);
        assertEquals(task.sourceUrl, read.sourceUrl);
        assertEquals(task.title, read.title);
        assertEquals(task.filePath, read.filePath);
        assertEquals(task.localPath, read.localPath);
        assertEquals("4711", read.recordId);
        assertEquals(RecordInfo.RecordType.PublicCloud, read.recordType);
        assertEquals(1767261000000L, read.duration);
        assertEquals(1767261095000L, read.speed);
    }

    @Test
    public void missingPasswordFallsBackToTheDeviceSerial() {
        DownloadTask read = LCDownloadManager.toRecordInfo(LCDownloadManager.toDownloadEntity(task("")));
        // SN1 is the serial given as the task's third constructor argument, and it is returned
        // when the password is empty.
        assertEquals("SN1", read.cover);
    }

    @Rule public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void aRecordAlreadyDownloadedIsStoredWhenNoRowIsStoredYet() {
        CloudCallsKt.loginAlice("alice-pass-1");
        // enqueueDownloads hands the records whose files already exist first, those to download second
        new FilterTasksWorker(new LinkedList<>(Arrays.asList(task("devPwd"))), new LinkedList<>(),
                app.download2.DownloadManager2.Provider.INSTANCE.getInstance(RuntimeEnvironment.getApplication())).run();
        // Idling runs whatever the worker left queued on the main looper, so the row exists before
        // queryAll counts it.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row is expected because exactly one task was passed in the first list.
        assertEquals(1, LCDownloadManager.queryAll().size());
    }
}
