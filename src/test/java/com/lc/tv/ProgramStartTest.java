/*
 * Drives the app's first start under Robolectric on a landscape TV-sized screen: the splash
 * activity, its privacy declaration dialog, then the login activity that the dialog starts. A
 * cloud server, an MQTT broker and an MQTT responder run for the whole class. The main looper is
 * paused, so each wait is either a fixed idleFor or a polling loop with a deadline. show and
 * collectTexts turn a screen into a printed line of its visible texts and a PNG, but only when the
 * start.out system property is set.
 */
package com.lc.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.view.view.common_view.base.DeclarePolicyDialog;
import com.lc.login.component.LoginActivity;
import com.lc.login.component.fragment.LoginFragment;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudstub.CloudServer;
import cloudstub.MosquittoBroker;
import cloudstub.MqttResponder;

/**
 * The program's start, as Android runs it: the Application from the manifest, then the launcher.
 * With -Dstart.out=DIR it also prints the texts each screen shows and writes a PNG of it there
 * (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ProgramStartTest {
    /**
     * Static so that one server and one broker serve every test in the class; stopServer stops
     * both after the last test.
     */
    private static CloudServer server;
    private static MosquittoBroker broker;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start(null, 18080); // the port of the raw oem_config_server
        broker = MosquittoBroker.start();        // the MQTT broker the login reply names
        // The responder takes the server and the broker's URI, so it can only start after both of
        // them.
        MqttResponder.start(server, broker.getUri());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        broker.stop();
    }

    @Test
    public void firstStartShowsThePrivacyDeclarationThenTheLoginScreen() throws Exception {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false); // a TV, run by its remote control
        // setup() takes the activity through create, start and resume, so the splash's own start
        // logic has run before the clock is advanced.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by three seconds so that delayed work posted by
        // the splash runs before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The dialog is found by its fragment tag; null here means the splash had not shown it
        // within the three seconds.
        DeclarePolicyDialog dialog = (DeclarePolicyDialog) splash.getSupportFragmentManager().findFragmentByTag("declareDialog");
        assertNotNull("the privacy declaration shows", dialog);
        show("1-privacy-declaration", dialog.getDialog().getWindow().getDecorView());

        // Robolectric records the intent that the click starts instead of launching it, so the
        // test reads it back and builds LoginActivity from that intent.
        dialog.primaryCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Takes the first fragment as the QR login fragment; the cast fails if some other fragment
        // comes first.
        LoginFragment qr = (LoginFragment) login.getSupportFragmentManager().getFragments().get(0);
        // Polls for up to 15 seconds of wall time, idling the main looper every 20 ms so that work
        // posted there can run. The loop ends as soon as getLoginCode is non-null; on timeout the
        // assertion below reports the failure.
        for (long end = System.currentTimeMillis() + 15000; qr.getLoginCode() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With touch mode off, focus decides which view the remote's keys act on.
        assertTrue("the login card has focus", qr.getLoginCard().hasFocus());
        assertNotNull("the QR code shows at once", qr.getLoginCode());
        show("2-login", login.getWindow().getDecorView());
    }

    static void show(String name, View root) throws Exception {
        String out = System.getProperty("start.out");
        if (out == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + name + ": " + String.join(" | ", texts));
        // A view that has not been laid out has zero width or height, which createBitmap does not
        // accept, so each side is at least 1; for example, 0×540 becomes 1×540.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(out);
        // mkdirs also creates missing parent directories; its result is ignored, so an existing
        // directory is fine.
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality 100 has no effect; try-with-resources closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /**
     * Walks the views depth-first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
