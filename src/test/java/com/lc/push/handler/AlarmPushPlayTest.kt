/*
 * Feeds one alarm to the app along several paths and checks that each opens the play screen on
 * that alarm's message and plays its clip. First, a device client publishes two messages on the
 * topic the app's main MQTT client subscribes to; the first lacks an alert. Then
 * PushDispatcherActivity is created with route strings for each alarm route kind. Each path must
 * start the play activity, which playsTheAlarm takes from the started-activity queue, builds and
 * finishes. A leftover or missing start therefore shows up at the next check.
 */
package com.lc.push.handler

import android.content.Intent
import app.init.InitManager
import app.iot.ThingModelRegistry
import app.mqtt.MqttClient
import app.mqtt.factory.MqttClientFactory
import com.callevex.module.LCMediaPlayActivity
import com.lc.media.components.cloud.LCCloudSource
import com.lc.push.push.PushDispatcherActivity
import com.lc.tv.ProgramStartTest
import org.eclipse.paho.client.mqttv3.MqttClient as PahoClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.nextStarted
import testsupport.openHome
import testsupport.plugin
import testsupport.texts
import testsupport.until
import java.util.Calendar

/** An alarm push, over MQTT and through the push entry's route, opens its channel's messages on the alarm and plays its clip (job 19). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AlarmPushPlayTest {
    companion object {
        /**
         * Starts one server for the whole class through ProgramStartTest and stops it after the
         * last test.
         */
        @BeforeClass @JvmStatic fun startServer() = ProgramStartTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = ProgramStartTest.stopServer()
    }

    @Test
    fun alarmPushOpensItsMessageAndPlaysItsClip() {
        val app = RuntimeEnvironment.getApplication()
        InitManager.getInstance().runInits(app, 4) // the privacy declaration's steps make the main MQTT connection
        openHome()
        // An MQTT message published before anyone subscribes is not delivered to later
        // subscribers, so the test waits until the app's client lists the topic.
        until("the main MQTT connection subscribes") {
            (MqttClientFactory.getClient("") as MqttClient?)?.subscribedTopics?.contains("android_iot_property") == true
        }
        // the stand-in's alarm 5002 (record 1002) of CAM0000001's channel 0
        val time = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 15, 9, 10, 0) }.timeInMillis / 1000
        val head = "{\"msgType\":\"human\",\"msgId\":5002,\"time\":$time,\"msgDeviceId\":\"CAM0000001\",\"productId\":\"IPCA1\",\"msgChannelId\":\"0\","
        val alert = "\"alert\":{\"body\":\"Living room\\nHuman detected\"},"
        val skip = "\"skip\":{\"view\":\"recordView\"}}"
        // The device client connects to the same broker URI as the app's client, under its own
        // client id, so its messages reach that subscription.
        val broker = (MqttClientFactory.getClient("") as MqttClient).connection.serverURI
        val device = PahoClient(broker, "device-CAM0000001", MemoryPersistence())
        device.connect()
        device.publish("android_iot_property", MqttMessage((head + skip).toByteArray())) // malformed: no alert
        device.publish("android_iot_property", MqttMessage((head + alert + skip).toByteArray()))
        device.disconnect()
        playsTheAlarm("the MQTT alarm")
        // playsTheAlarm has already taken the one expected start, so an empty queue here shows the
        // message without an alert started nothing.
        assertNull("the malformed alarm, which went first, opens nothing", shadowOf(app).nextStartedActivity)

        val route = "{\"msgType\":\"human\",\"alert\":{\"body\":\"Living room\\nHuman detected\"}," +
            "\"skip\":\"alarm/videoRecord?did=CAM0000001&pid=IPCA1&cid=0&alarmId=5002&dtime=20261215T091000\"}"
        Robolectric.buildActivity(PushDispatcherActivity::class.java, Intent().putExtra("MESSAGE_CONTENT", route)).create()
        playsTheAlarm("the push entry's route")
        for (kind in listOf("linkage", "subMsgList")) { // the other alarm routes open it the same way
            Robolectric.buildActivity(PushDispatcherActivity::class.java, Intent().putExtra("MESSAGE_CONTENT", route.replace("videoRecord", kind))).create()
            playsTheAlarm("the $kind route")
        }
        // The picView route names an event in its content parameter, so the test first waits until
        // the thing model registry can resolve event 1 for this product and device.
        until("IPCA1's thing model names event 1") { ThingModelRegistry.getInstance().findPropertyByRef("IPCA1", "CAM0000001", 1) != null }
        // Inserts a URL-encoded content parameter holding event 1 ahead of dtime.
        val picView = route.replace("videoRecord", "picView").replace("dtime=", "content=%7B%22event%22%3A%221%22%7D&dtime=")
        Robolectric.buildActivity(PushDispatcherActivity::class.java, Intent().putExtra("MESSAGE_CONTENT", picView)).create()
        playsTheAlarm("the picView route")
        // videoLeave names the alarm with id and gives its time in milliseconds, instead of
        // alarmId and the compact dtime.
        val videoLeave = route.replace("videoRecord", "videoLeave").replace("alarmId=5002&dtime=20261215T091000", "id=5002&time=${time * 1000}")
        Robolectric.buildActivity(PushDispatcherActivity::class.java, Intent().putExtra("MESSAGE_CONTENT", videoLeave)).create()
        playsTheAlarm("the videoLeave route")
    }

    /**
     * Takes the next started intent and checks that it targets LCMediaPlayActivity in message
     * mode. It then builds that activity and waits until alarm 5002 is selected in its message
     * list and its cloud player is playing record 1002. The screen is finished at the end so the
     * next path starts from a clean queue.
     */
    private fun playsTheAlarm(what: String) {
        val intent = nextStarted()
        assertEquals("$what opens the play screen", LCMediaPlayActivity::class.java.name, intent.component!!.className)
        assertEquals("LC_MEDIA_TYPE_MESSAGE", intent.getStringExtra("LC_MEDIA_TYPE"))
        val screen = Robolectric.buildActivity(LCMediaPlayActivity::class.java, intent).setup().get()
        val plugin = plugin(screen)
        val compose = plugin.getLayoutHolder()
        until("$what selects its message and plays its clip") {
            plugin.messageAdapter.selectedId == 5002L && (compose.playSource as? LCCloudSource)?.recordId == 1002L &&
                compose.cloudController.player.state == "PLAYING"
        }
        // Prints the screen's texts to the test output; nothing is asserted on them.
        println("== $what: " + texts(screen.window.decorView))
        screen.finish()
    }
}
