/*
 * Robolectric tests for three notification rules: CancelNotificationReceiver writing into the
 * static PushRegistry.canceledNotificationIds map, the NotificationChannels constructor creating a
 * channel for each LCChannelType, and CallParam.getTime normalising the call time to milliseconds.
 * The static map outlives each test, so clearRegistry empties it before every test.
 */
package com.lc.push.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lc.push.message.call.CallParam;
import com.lc.push.notification.LCChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notification.NotificationChannels;
import push2.PushRegistry;

/**
 * The rules opening a push notification rests on: cancelled notifications are remembered, the
 * channels the notifications post to exist with their sounds, and a call push's time is read in
 * seconds or milliseconds (a call older than 30 s is no longer shown as incoming).
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationRulesTest {

    /**
     * Without this, ids left by an earlier test would break the isEmpty and containsKey checks,
     * depending on the order the tests run in.
     */
    @Before
    public void clearRegistry() {
        PushRegistry.canceledNotificationIds.clear();
    }

    @Test
    public void cancelledNotificationIdIsRemembered() {
        Context context = RuntimeEnvironment.getApplication();
        // The int extra "canceledNotificationId" becomes a key of the registry map.
        new CancelNotificationReceiver().onReceive(context, new Intent().putExtra("canceledNotificationId", 2001));
        assertTrue(PushRegistry.canceledNotificationIds.containsKey(2001));
    }

    @Test
    public void cancelWithoutIdRecordsMinusOneAndNullIntentNothing() {
        Context context = RuntimeEnvironment.getApplication();
        CancelNotificationReceiver receiver = new CancelNotificationReceiver();
        // A null intent records nothing. An intent without the extra records the key -1.
        receiver.onReceive(context, null);
        assertTrue(PushRegistry.canceledNotificationIds.isEmpty());
        receiver.onReceive(context, new Intent());
        assertTrue(PushRegistry.canceledNotificationIds.containsKey(-1));
    }

    @Test
    public void channelsAreCreatedWithTheirNamesAndSounds() {
        Application app = RuntimeEnvironment.getApplication();
        // Building the object is enough, because its constructor registers the channels with the
        // system NotificationManager.
        new NotificationChannels(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every enum value must have a channel under its id, named by its string resource.
        for (LCChannelType type : LCChannelType.values()) {
            NotificationChannel channel = manager.getNotificationChannel(type.getChannelId());
            assertNotNull(type.name(), channel);
            assertEquals(app.getString(type.getChannelName()), channel.getName().toString());
        }
        NotificationChannel ring = manager.getNotificationChannel(LCChannelType.MSG_RING_CHANNEL.getChannelId());
        // The sound Uri's path must be "/" followed by the ring channel's sound id. A sound id of
        // 7, for example, gives the path "/7".
        assertEquals("/" + LCChannelType.MSG_RING_CHANNEL.getSoundId(), ring.getSound().getPath());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ring.getImportance());
    }

    @Test
    public void callTimeInSecondsIsTurnedIntoMilliseconds() {
        // A 10-digit seconds value of 1700000000 is multiplied by 1000 to give 1700000000000. A
        // value that is already 13 digits of milliseconds is returned unchanged.
        CallParam seconds = new CallParam();
        seconds.msgTime = 1700000000L;
        assertEquals(1700000000000L, seconds.getTime());
        CallParam millis = new CallParam();
        millis.msgTime = 1700000000000L;
        assertEquals(1700000000000L, millis.getTime());
    }
}
