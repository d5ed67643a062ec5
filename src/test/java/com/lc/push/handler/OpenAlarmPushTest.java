/*
 * Drives push JSON through PushMessageParser and the handler it returns, and observes the outcome
 * as DeviceEventMessage posts on the default EventBus. The Events subscriber is the state the
 * tests share: listen registers it before each test and stop unregisters it after, so every test
 * reads only what it posted itself. Some tests skip the parser and call a single step directly,
 * such as an execute, transform or dispatch method, or the kind helper that asks MessageParser for
 * a message's kind. The last test starts a local cloud server and logs in, so that a device
 * look-up gets a real answer.
 */
package com.lc.push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.lc.push.handler.impl.ContentMessageHandler;
import com.lc.push.handler.impl.MessageDispatchHandler;
import com.lc.push.handler.impl.SkipActionHandler;
import com.lc.push.message.MessageParser;
import com.lc.push.message.PushMessageWrapper;
import com.lc.push.push.PushDispatcherActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.push.dispatch.LinkageDispatchHandler;
import cloudstub.CloudServer;
import app.push.dispatch2.PropertyChangedExecute;
import app.push2.AlarmMessageTransform;
import app.service.DeviceKeys;
import com.lc.push.dispatch.param.LinkageParam;
import com.lc.push.dispatch.param.PropertyChangedParam;
import device.property.PropertyDispatcher;

import event.DeviceEventMessage;
import push.parse.PushMessageParser;
import testsupport.CloudCallsKt;
import testsupport.PlaybackScreensKt;

/**
 * Job 19, opening an alarm push: the pushed JSON goes through the app's own parser
 * (PushMessageParser) and dispatcher (ContentMessageHandler -> PushMessageHandler ->
 * MessageDispatchHandler), and the rules that route it on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAlarmPushTest {

    /** An alarm pushed for no particular device: it is dispatched at once, without a device look-up. */
    private static final String ALARM = "{\"msgType\":\"human\",\"msgId\":5,\"time\":1700000000,"
            + "\"msgChannelId\":\"0\",\"alert\":{\"body\":\"Porch\\nHuman detected\"},\"skip\":{\"view\":\"detailsView\"}}";

    public static final class Events {
        /**
         * Events are kept in the order they were posted, so index 0 is the first event a test
         * caused.
         */
        public final List<DeviceEventMessage> received = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the posting thread during post, so a
         * test can assert right after the call that posted. Only the cloud test, whose look-up
         * answers later, has to wait.
         */
        @Subscribe
        public void onEvent(DeviceEventMessage event) {
            received.add(event);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    /**
     * EventBus.getDefault() is one bus for the whole process, so without this the subscriber of an
     * earlier test would keep receiving posts.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void openingAnAlarmPushDispatchesItAsAnUnreadAlarm() {
        // The activity reads the push from the "MESSAGE_CONTENT" extra and handles it inside
        // onCreate, which create() runs.
        Intent intent = new Intent().putExtra("MESSAGE_CONTENT", ALARM);
        PushDispatcherActivity activity = Robolectric.buildActivity(PushDispatcherActivity.class, intent).create().get();

        // isFinishing is true only if the activity called finish itself while it was being
        // created.
        assertTrue(activity.isFinishing());
        // Exactly one event is posted, because ALARM carries no did and no device look-up comes
        // first.
        assertEquals(1, events.received.size());
        assertEquals("event_message_unread_change", events.received.get(0).key);
    }

    @Test
    public void userWakeUpIsPostedWithTheUser() {
        // The userId value "42" is expected as the event's data. The empty skip object still
        // counts as a skip object.
        PushMessageParser.parse("{\"msgType\":\"userWakeUp\",\"userId\":\"42\",\"skip\":{}}").doHandler();

        assertEquals("event_message_user_wake_up", events.received.get(0).key);
        assertEquals("42", events.received.get(0).data);
    }

    @Test
    public void parserRoutesContentSkipAndEmptyMessages() {
        // As traced by these cases, a skip given as a string yields SkipActionHandler whether or
        // not msgType is present. A skip object, or no skip at all, yields ContentMessageHandler,
        // and an empty string falls back to the base MessageDispatchHandler.
        assertTrue(PushMessageParser.parse(ALARM) instanceof ContentMessageHandler);
        assertTrue(PushMessageParser.parse("{\"msgType\":\"human\"}") instanceof ContentMessageHandler);
        assertTrue(PushMessageParser.parse("{\"msgType\":\"human\",\"skip\":\"alarm/videoRecord?did=D\"}") instanceof SkipActionHandler);
        assertTrue(PushMessageParser.parse("{\"skip\":\"alarm/videoRecord?did=D\"}") instanceof SkipActionHandler);
        assertTrue(PushMessageParser.parse("") instanceof MessageDispatchHandler);
    }

    @Test
    public void aOneLineAlarmBodyIsShownAsTheContent() {
        // Unlike ALARM, whose body has a line break, this body is a single line. It must come out
        // both as the notification content and as the alarm title.
        String push = "{\"skip\":\"alarm/videoRecord?did=D\",\"alert\":{\"body\":\"Human detected\"}}";
        SkipActionHandler handler = (SkipActionHandler) PushMessageParser.parse(push);
        assertEquals("Human detected", handler.pushMessage.getNotification().getContent());
        assertEquals("Human detected", MessageParser.parseAlarmMessage(push).getTitle());
    }

    @Test
    public void messageKindIsResolvedFromSourceTypeAndSkip() {
        // The same msgType can resolve to different kinds. A bare "human" push gives
        // DefaultMessage, while ALARM, which is "human" plus a channel, alert and skip object,
        // gives GeneralAlarmMessage.
        assertEquals("IOTMessage", kind("{\"msgSource\":\"iot\",\"skip\":{}}"));
        assertEquals("SystemMessage", kind("{\"msgSource\":\"system\"}"));
        assertEquals("BleAlarmMessage", kind("{\"msgType\":\"bleLockOpenByShared\"}"));
        assertEquals("VideoMessage", kind("{\"msgType\":\"message\"}"));
        assertEquals("CloudAlbum", kind("{\"msgType\":\"condensedAlarm\"}"));
        assertEquals("UserPushMessage", kind("{\"msgSource\":\"user\"}"));
        assertEquals("GeneralAlarmMessage", kind(ALARM));
        assertEquals("DefaultMessage", kind("{\"msgType\":\"human\"}"));
    }

    @Test
    public void aPropertyChangedPushReachesTheDevicesPropertyListeners() {
        PropertyChangedParam param = new PropertyChangedParam();
        param.pid = "P";
        param.did = "D";
        param.content = "{\"properties\":{\"13100\":1}}";
        List<Map<String, Object>> got = new ArrayList<>();
        // The listener is keyed by the key DeviceKeys.KeyBuilder builds from the same param, so
        // execute can find it from pid and did.
        PropertyDispatcher.getInstance().getProductListeners().put(DeviceKeys.KeyBuilder.buildDeviceKey(param),
                new HashSet<>(Collections.singleton((event, properties) -> got.add(properties))));
        // execute is called with its first two arguments null, so only the param drives the lookup
        // and the properties it passes on.
        new PropertyChangedExecute().execute(null, null, param);
        // The listener must be called exactly once, with the "13100" key from the content's
        // properties object.
        assertEquals(1, got.size());
        assertTrue(got.get(0).containsKey("13100"));
    }

    @Test
    public void aSirenPushTellsWhichAlarmOfWhichDeviceChanged() {
        PropertyChangedParam param = new PropertyChangedParam();
        param.did = "D";
        param.cid = "2";
        // The event name "siren" and the value true come out as msgType "sirenOn". The did and cid
        // are copied from the param into the posted Bundle.
        new AlarmMessageTransform(2).transform(param, "siren", true);
        Bundle bundle = (Bundle) events.received.get(0).data;
        assertEquals("sirenOn", bundle.getString("msgType"));
        assertEquals("D", bundle.getString("did"));
        assertEquals("2", bundle.getString("cid"));
    }

    @Test
    public void aLinkageAlarmIdBeyondTheIntRangeIsDispatched() {
        LinkageParam param = new LinkageParam();
        param.did = "D";
        // "3000000000" is larger than Integer.MAX_VALUE (2147483647). The test has no assertion,
        // so it passes when dispatch completes without throwing.
        param.alarmId = "3000000000";
        new LinkageDispatchHandler().dispatch(null, null, param);
    }

    @Test
    public void anAlarmOfADeviceTheCloudDoesNotGiveIsToldAndNotDispatched() {
        // The server is stopped in finally, so a failed wait or assertion does not leave it
        // running for later tests.
        CloudServer server = CloudCallsKt.startCloud();
        try {
            CloudCallsKt.loginAlice("alice-pass-1");
            // The replace puts "did":"NOPE" at the front of ALARM's object. The alarm now names a
            // device that the cloud account does not list.
            PushMessageParser.parse(ALARM.replace("{\"msgType\"", "{\"did\":\"NOPE\",\"msgType\"")).doHandler();
            // The wait ends on whichever comes first, a toast or an event. The assertion after it
            // then requires that no event was posted.
            PlaybackScreensKt.until("the device look-up is answered",
                    () -> ShadowToast.getTextOfLatestToast() != null || !events.received.isEmpty());
            assertTrue(events.received.isEmpty());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a wrapper from the JSON and passes its message type, together with the wrapper, to
     * resolveMessageType. It returns the resolved kind's name.
     */
    private static String kind(String json) {
        PushMessageWrapper wrapper = new PushMessageWrapper(json);
        return MessageParser.resolveMessageType(wrapper.getMessageType(), wrapper);
    }
}
