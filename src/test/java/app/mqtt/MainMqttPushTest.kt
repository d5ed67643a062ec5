/*
 * Runs the app's start-up inits against a local MQTT broker and a local cloud server, then logs in
 * through the QR flow. It waits for the main MQTT connection to subscribe to android_iot_property
 * and publishes an alarm on that topic from a separate Paho client. The test passes once EventBus
 * hands this class a DeviceEventMessage keyed event_message_unread_change. Polling alternates real
 * sleeps, which let the network threads work, with advancing the Robolectric main looper.
 */
package app.mqtt

import android.os.Looper
import app.init.InitManager
import app.mqtt.factory.MqttClientFactory
import cloudstub.CloudServer
import cloudstub.MosquittoBroker
import cloudstub.MqttResponder
import config.AppRepo
import event.DeviceEventMessage
import http.civil.CivilClient
import http.civil.CivilClientUtil
import kotlinx.serialization.AppServices
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.telberen.client.api.user.account.QueryLoginQRCode
import testsupport.await
import org.eclipse.paho.client.mqttv3.MqttClient as PahoClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainMqttPushTest {
    private lateinit var broker: MosquittoBroker
    private lateinit var server: CloudServer
    private lateinit var responder: MqttResponder
    /**
     * EventBus delivers on the posting thread, and waitFor's polls read the list to see when an
     * event has arrived.
     */
    private val received = mutableListOf<DeviceEventMessage>()

    @Subscribe
    fun onEvent(event: DeviceEventMessage) {
        received.add(event)
    }

    @Before
    fun setUp() {
        broker = MosquittoBroker.start()
        server = CloudServer.start(null, 0)
        responder = MqttResponder.start(server, broker.uri)
        // Reading the holder initializes AppRepo before the HTTP client is pointed at the local
        // server.
        AppRepo.holder
        CivilClientUtil.setHostAndPort(server.host, 0)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // The main connection, if one was made, is disconnected before the broker it uses is
        // stopped.
        MqttClientFactory.getClient("")?.disconnect()
        responder.stop()
        server.stop()
        broker.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Gives up after 20 s of wall-clock time. Each pass idles the main looper for 50 ms and
        // sleeps 50 ms.
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The main looper's clock runs only when told: the client's delayed connect steps need it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test // the main connection is made at the privacy declaration, before any login; a first QR login connects it
    fun afterAFirstQrLoginTheMainConnectionCarriesDevicePushesToTheirHandler() {
        InitManager.getInstance().runInits(RuntimeEnvironment.getApplication(), 4)
        // its steps run on worker threads: the main connection is made, the client pointed at the configured host
        waitFor("the declaration's steps") { MqttClientFactory.getClient("") != null && CivilClient.getInstance().host != server.host }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the connection's first step finds no broker yet
        CivilClientUtil.setHostAndPort(server.host, 0) // this stand-in has its own port
        // Each await turns a callback call into a returned value. The QR code's login code is
        // confirmed on the server before its state is queried.
        val code = await { AppServices.requireAccountProvider().getLoginQRCode(200f, 200f, it) } as GetLoginQRCodeInfo
        server.confirmQrCode(code.getLoginCode(), "alice@example.com")
        val state = await { AppServices.requireAccountProvider().queryLoginQRCode(code.getLoginCode(), it) } as QueryLoginQRCode.ResponseData
        // The login name is the QR state's username with a token/ prefix.
        await { AppServices.requireAccountProvider().login("token/" + state.username, state.token, 0.0, 0.0, false, false, it) }
        waitFor("the main MQTT connection's subscriptions") {
            (MqttClientFactory.getClient("") as MqttClient?)?.subscribedTopics?.contains("android_iot_property") == true
        }

        val alarm = "{\"msgType\":\"human\",\"msgId\":5,\"time\":1700000000,\"msgChannelId\":\"0\"," +
            "\"alert\":{\"body\":\"Living room\\nHuman detected\"},\"skip\":{\"view\":\"detailsView\"}}"
        // A second client with its own id acts as the device. Publishing and then disconnecting at
        // once is enough because the main connection is already subscribed.
        val device = PahoClient(broker.uri, "device-CAM0000001", MemoryPersistence())
        device.connect()
        device.publish("android_iot_property", MqttMessage(alarm.toByteArray()))
        device.disconnect()

        waitFor("the pushed alarm's event") { received.isNotEmpty() }
        // The first delivered event must be the unread-change event that the alarm produces.
        assertEquals("event_message_unread_change", received[0].key)
    }
}
