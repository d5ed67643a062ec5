/*
 * Runs the mine provider's update check against a local CloudServer whose data file is built for
 * each test. start reads stubs/cloud-data.json, optionally replaces its clientUpgrade entry,
 * writes the result to a temp file, starts the server on it and points CivilClient at it with
 * fixed credentials. checkUpdate calls getAppVersionInfo with a callback that puts either the
 * response or the exception into one AtomicReference. await then polls that reference while
 * draining the main looper. Each test calls start first, and tearDown stops the server that start
 * set.
 */
package com.tellaza.pad.mine.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cloudstub.CloudServer;

import com.telberen.utils.Utils;
import com.tellaza.pad.db.user.AppVersionInfo;

import http.civil.CivilClient;

import java.util.concurrent.atomic.AtomicReference;

import net.melsatia.ResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The mine provider's requests to the camera cloud's stand-in: the update check gives the
 * server's update info (what the update dialog shows), or the up-to-date answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProviderTest {

    private CloudServer server;

    /** Starts the stand-in with its data, the client upgrade answer replaced by upgrade (null: as shipped). */
    private void start(String upgrade) throws Exception {
        // The path is relative to the working directory the tests run in.
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/cloud-data.json")), "UTF-8");
        com.google.gson.JsonObject db = com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        if (upgrade != null) {
            // The whole clientUpgrade value is replaced by the parsed JSON; other entries keep
            // their shipped values.
            db.add("clientUpgrade", com.google.gson.JsonParser.parseString(upgrade));
        }
        // A temp copy is written, so the shipped data file is never changed.
        java.io.File file = java.io.File.createTempFile("cloud", ".json");
        java.nio.file.Files.write(file.toPath(), db.toString().getBytes("UTF-8"));
        server = CloudServer.start(file, 0);
        CivilClient.getInstance().setHost(server.getHost(), 0);
        CivilClient.getInstance().setAuth("account\\13800000001", Utils.md5hex("alice-pass-1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object await(AtomicReference<Object> result) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, stopping as soon as a value is set; on timeout it
        // returns null.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private Object checkUpdate() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new MineProvider().getAppVersionInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                result.set(response);
            }

            @Override
            public void onError2(Exception e) {
                // Errors are stored too, so await ends on a failed request instead of waiting out
                // its rounds.
                result.set(e);
            }
        });
        return await(result);
    }

    @Test
    public void updateCheckGivesTheServersNewVersion() throws Exception {
        start("{\"upgradeStatus\":\"commonUpgrade\",\"isRedirectToStore\":false,\"lastVersion\":\"3.10.000\","
                + "\"apkUrl\":\"http://127.0.0.1/app.apk\",\"updateInfo\":\"Faster live view\"}");

        Object answer = checkUpdate();

        // String.valueOf(answer) is the failure message, so an exception that arrived instead
        // shows its text.
        assertTrue(String.valueOf(answer), answer instanceof AppVersionInfo);
        AppVersionInfo info = (AppVersionInfo) answer;
        assertEquals("commonUpgrade", info.getUpgradeStatus());
        assertEquals("3.10.000", info.getLastVersion());
        assertEquals("Faster live view", info.getUpdateInfo());
    }

    @Test
    public void upToDateAnswerHasNoApk() throws Exception {
        // A null argument keeps the shipped answer, which must be "none" with no store redirect
        // and an empty APK URL.
        start(null);
        Object answer = checkUpdate();

        assertNotNull(answer);
        AppVersionInfo info = (AppVersionInfo) answer;
        assertEquals("none", info.getUpgradeStatus());
        assertFalse(info.isRedirectToStore());
        assertEquals("", info.getApkUrl());
    }
}
