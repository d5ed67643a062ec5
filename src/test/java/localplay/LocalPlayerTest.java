/*
 * Drives LocalPlayer as a screen does: playerWithView creates its view and records every event its
 * player emits, and idle drains the main looper so queued state changes land before each
 * assertion. One test plays a small file and walks the state through PLAYING, PAUSE and PLAYING
 * again. The other gives a source with no path and expects the player to stay STOPPED and emit a
 * PlayFailEvent with code 100004.
 */
package localplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.PlayFailEvent;
import app.events.EventListener;
import com.lc.media.components.local_play.LCLocalSource;

/** Local files (job 14): the local player plays a recorded file, pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty event
     * list.
     */
    private final List<Object> events = new ArrayList<>();

    private LocalPlayer playerWithView() {
        Context context = RuntimeEnvironment.getApplication();
        LocalPlayer player = new LocalPlayer(context);
        player.createView(LayoutInflater.from(context), null);
        player.getPlayer().addListener((EventListener) (notifier, event) -> events.add(event));
        return player;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedFilePlaysPausesAndResumes() throws Exception {
        File clip = tmp.newFile("clip.mp4");
        // The file holds the eight bytes of an MP4 ftyp box header: a size field of 24, then the
        // type 'ftyp'.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalPlayer player = playerWithView();
        LCLocalSource source = new LCLocalSource();
        source.setFilePath(clip.getPath());

        player.setLocalSource(source);
        idle();
        assertEquals("PLAYING", player.getPlayer().getState());

        player.pausePlayback();
        idle();
        assertEquals("PAUSE", player.getPlayer().getState());

        player.resumePlayback();
        idle();
        assertEquals("PLAYING", player.getPlayer().getState());
    }

    @Test
    public void sourceWithoutFileFailsWithoutPlaying() {
        LocalPlayer player = playerWithView();

        player.setLocalSource(new LCLocalSource());
        idle();

        assertEquals("STOPPED", player.getPlayer().getState());
        // failed is ORed over all events, so one matching PlayFailEvent anywhere in the list
        // passes, whatever else was emitted.
        boolean failed = false;
        for (Object event : events) {
            failed |= event instanceof PlayFailEvent && ((PlayFailEvent) event).getCode() == 100004;
        }
        assertTrue(failed);
    }
}
