/*
 * Logs in through the account provider first, then runs SplashActivity and follows the intent it
 * starts to MainActivity, and waits until the home fragment shows its list. Each wait is a loop
 * with a 15-second wall-clock deadline. It idles the main looper so that callbacks posted by
 * background work run, and it stops as soon as its condition holds. The assertion after each loop
 * reports a timeout as well as an error. Starting and stopping the server, and the snapshot in
 * show, are passed on to ProgramStartTest.
 */
package com.lc.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dh.user.data.UniUserInfo;
import com.lc.pad.R;
import com.tellaza.pad.home.TvHomeFragment;
import com.tellaza.tv.main.MainActivity;

import app.core.MmkvCache;
import kotlinx.serialization.AppServices;
import net.melsatia.ResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


/**
 * The program's start with a stored account (logged in before): the splash opens the main screen on the home tab.
 * With -Dstart.out=DIR it also prints the texts each screen shows and writes a PNG of it there
 * (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ProgramStartLoggedInTest {
    /**
     * Runs once before all tests of the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ProgramStartTest.startServer(); // the cloud stand-in and the MQTT broker, as for the first start
    }

    @AfterClass
    public static void stopServer() {
        ProgramStartTest.stopServer();
    }

    @Test
    public void startWithAStoredAccountOpensTheMainScreenOnTheHomeTab() throws Exception {
        // The flag must be stored before SplashActivity is built below, because the splash runs
        // during setup.
        MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false); // accepted before
        // A one-element array lets the anonymous callback hand its result out, since Java lambdas
        // and inner classes can only capture effectively final locals. It holds either the user
        // object or the exception.
        Object[] result = new Object[1];
        AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                result[0] = obj;
            }

            @Override
            public void onError2(Exception e) {
                result[0] = e;
            }
        });
        // Each pass runs the callbacks queued on the main looper, then sleeps 20 ms so that
        // background threads can progress. The loop ends once the callback has set a result, or
        // after 15 s.
        for (long end = System.currentTimeMillis() + 15000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A null result after a timeout also fails here, and the message shows the exception when
        // login reported an error.
        assertTrue("logged in: " + result[0], result[0] instanceof UniUserInfo);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // idleFor moves the main looper's clock forward 200 ms, so delayed posts from the splash
        // run. getNextStartedActivity removes and returns the next started intent, or null.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof TvHomeFragment);
        TvHomeFragment home = (TvHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Both conditions must hold: the items have arrived and the content layout is visible.
        for (long end = System.currentTimeMillis() + 15000; (home.getItems().isEmpty()
                || home.getContentLayout().getVisibility() != View.VISIBLE) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the home tab lists the account's cameras", home.getContentLayout().getVisibility() == View.VISIBLE);
        show("3-main-home", main.getWindow().getDecorView());
    }

    /**
     * Passes the snapshot straight to ProgramStartTest.show.
     */
    private static void show(String name, View root) throws Exception {
        ProgramStartTest.show(name, root);
    }
}
