/*
 * Drives PlayPresenter's media window through a PlayListener on the main looper and records every
 * event the listener passes on. Each test first runs the listener's 35 s loading step. It then
 * plays a live stream, a missing local file or a null URL, or takes snapshots. The main looper is
 * idled after each step so queued callbacks reach the event list before the assertions.
 */
package app.player4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.PlayBeganEvent;
import app.event.PlayFailEvent;
import app.event.PlayStoppedEvent;
import app.events.EventListener;

/** Live video (job 9) and snapshots through PlayPresenter and its LCSDK_MediaPlayWindow. */
@RunWith(RobolectricTestRunner.class)
public class PlayPresenterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This empty subclass fixes the presenter's type argument to PlayListener.
     */
    private static final class Presenter extends PlayPresenter<PlayListener> {
    }

    private final List<Object> events = new ArrayList<>();

    private Presenter presenterWithPlayer() {
        // The listener gets a main-looper Handler, which is why every step is followed by idling
        // that looper.
        PlayListener player = new PlayListener(new Handler(Looper.getMainLooper()));
        player.addListener((EventListener) (notifier, event) -> events.add(event));
        Presenter presenter = new Presenter();
        presenter.setPlayer(player);
        // The window reports to the same listener the presenter holds, so the window's callbacks
        // become recorded events.
        presenter.getMediaWindow().setListener(player);
        // a play starts with its loading step (timeout 35 s), as the plugins do
        player.seek(35000L, null);
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void liveStreamReportsPlayStartedThenStopped() {
        Presenter presenter = presenterWithPlayer();

        // "0" is returned for an accepted URL, while the null URL in the next test returns "-2".
        assertEquals("0", presenter.getMediaWindow().playLiveStream("rtsp://127.0.0.1:8554/live/ch0", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PLAYING", presenter.getPlayer().getState());

        presenter.stopPlayer();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("STOPPED", presenter.getPlayer().getState());
        int began = indexOf(PlayBeganEvent.class);
        int stopped = indexOf(PlayStoppedEvent.class);
        // The began event must exist and must come before the stopped event.
        assertTrue(began >= 0 && stopped > began);
    }

    @Test
    public void missingLocalFileFailsAndMissingUrlIsRejected() {
        Presenter presenter = presenterWithPlayer();

        assertEquals("-2", presenter.getMediaWindow().playLiveStream(null, 0));
        presenter.getMediaWindow().playLocalFile(new File(tmp.getRoot(), "gone.dav").getPath(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, indexOf(PlayBeganEvent.class));
        // The player status is still 0 after both the refused URL and the missing file.
        assertTrue(presenter.getMediaWindow().getPlayerStatus() == 0);
    }

    @Test
    public void snapshotWritesAPictureOnlyWhilePlaying() throws Exception {
        Presenter presenter = presenterWithPlayer();
        File shot = new File(tmp.getRoot(), "shots/a.png");

        // Before any play, the snapshot returns -1. While playing, it returns 0 and writes a
        // non-empty file, even though the test never creates the shots folder.
        assertEquals(-1, presenter.getMediaWindow().snapPic(shot.getPath()));
        presenter.getMediaWindow().playLiveStream("rtsp://127.0.0.1:8554/live/ch0", 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, presenter.getMediaWindow().snapPic(shot.getPath()));
        assertTrue(shot.length() > 0);
    }

    /**
     * Returns the position of the first event of the given type, or -1, so tests can check both
     * presence and order.
     */
    private int indexOf(Class<?> type) {
        for (int i = 0; i < events.size(); i++) {
            if (type.isInstance(events.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
