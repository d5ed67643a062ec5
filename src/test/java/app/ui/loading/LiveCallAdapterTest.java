/*
 * Inflates one cover through LiveCallAdapter.createView. For each window state it checks the text
 * and icon visibility the cover shows and the WindowController action a click records. Error codes
 * choose the message and whether a retry icon appears. The lock state decides whether the same
 * icon unlocks or wakes up. The camera-close state shows its own layout and icon. A failure
 * reported for another window index leaves this cover unchanged.
 */
package app.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.selradex.play.module.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.window.WindowController;

/**
 * The multi-screen window's cover: what it shows for a failure, a locked or a closed camera, and
 * which of its window's actions a click on it starts (retry, unlock, wake-up, open the camera).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCallAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The window's actions, as the preview window manager receives them. */
    private static final class Actions implements WindowController {
        /**
         * Clicks append action names in order, so a test can check both which actions ran and
         * their sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onPlayClick() { calls.add("play"); }
        @Override public void onRetryClick() { calls.add("retry"); }
        @Override public void onWakeUpClick() { calls.add("wakeUp"); }
        @Override public void onUnlockClick() { calls.add("unlock"); }
        @Override public void onEmptyClick() { calls.add("empty"); }
        @Override public void onCameraCloseClick() { calls.add("cameraClose"); }
    }

    private Actions actions;
    private LiveCallAdapter adapter;
    private LiveCallAdapter.LiveCoverViewHolder cover;

    @Before
    public void inflateCover() {
        actions = new Actions();
        adapter = new LiveCallAdapter(actions);
        adapter.createView(new FrameLayout(context));
        // The holder at index 0 is the cover that the calls below address as window 0.
        cover = adapter.holders.get(0);
    }

    @Test
    public void failedPlayShowsItsReasonAndRetries() {
        // Code 3015 on window 0 shows the stream-limit message and a visible retry icon that
        // starts a retry.
        adapter.showErrorView(0, 3015);

        assertEquals(context.getString(R.string.play_module_video_play_error_stream_limit),
                cover.getReplayDescText().getText().toString());
        assertEquals(View.VISIBLE, cover.getReplayIcon().getVisibility());
        cover.getReplayIcon().performClick();
        assertEquals(List.of("retry"), actions.calls);
    }

    @Test
    public void offlineDeviceGivesNoRetryButton() {
        // Code 11001 shows the device-offline text and hides the retry icon, so there is nothing
        // to click.
        adapter.showErrorView(0, 11001);

        assertEquals(context.getString(R.string.mobile_common_bec_device_offline),
                cover.getReplayDescText().getText().toString());
        assertEquals(View.GONE, cover.getReplayIcon().getVisibility());
    }

    @Test
    public void lockedStreamAsksForTheKeyAndStandbyWakesUp() {
        // While the lock is on, the replay icon asks for unlock. Once the lock is off, the same
        // icon starts a wake-up.
        adapter.setLockState(0, true);
        cover.getReplayIcon().performClick();
        adapter.setLockState(0, false);
        cover.getReplayIcon().performClick();

        assertEquals(List.of("unlock", "wakeUp"), actions.calls);
    }

    @Test
    public void closedCameraOpensFromItsIcon() {
        // With these two flags, the close layout shows the motion-privacy-off text and an icon
        // that reports cameraClose.
        adapter.showCameraClose(true, false);

        assertEquals(View.VISIBLE, cover.getCameraCloseLayout().getVisibility());
        assertEquals(context.getString(R.string.smart_scene_action_motion_privacy_off),
                cover.getCameraCloseText().getText().toString());
        cover.getCameraCloseIcon().performClick();
        assertEquals(List.of("cameraClose"), actions.calls);

        // Hiding sets the layout to GONE, not INVISIBLE, so it takes no space.
        adapter.hideCameraClose();
        assertEquals(View.GONE, cover.getCameraCloseLayout().getVisibility());
    }

    @Test
    public void anotherWindowsFailureLeavesThisCoverAlone() {
        adapter.showErrorView(3, 3015);

        // This cover's play state stays at -1 and no action fires, because the failure was
        // reported for window 3.
        assertEquals(-1, cover.getPlayState());
        assertTrue(actions.calls.isEmpty());
    }
}
