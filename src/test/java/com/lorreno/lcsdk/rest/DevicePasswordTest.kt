/*
 * Signs an account in against a local cloud server, then asks for a device's credentials through
 * DevPasswordAPI. It decrypts them with the app config's encryptIv and the device id as the third
 * argument of decryptAes. setUp points CivilClientUtil at the server and logs in, pumping the main
 * looper until the callback fires, before the test runs.
 */
package com.lorreno.lcsdk.rest

import android.os.Looper
import app.config2.AppConfigHolder
import cloudstub.CloudServer
import config.AppRepo
import http.civil.CivilClientUtil
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import net.melsatia.ResultCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DevicePasswordTest {
    private lateinit var server: CloudServer

    @Before
    fun setUp() {
        server = CloudServer.start(null, 0)
        AppRepo.holder
        CivilClientUtil.setHostAndPort(server.host, 0)
        // done is set by the callback. The loop below idles the main looper every 20 ms for up to
        // 15 seconds and goes on after the deadline even if login never finished.
        var done = false
        AppServices.requireAccountProvider().login("13800000001", "alice-pass-1", 0.0, 0.0, true, false, object : ResultCallback {
            override fun onSuccess(obj: Any) { done = true }
            // The error is rethrown inside the callback, on whichever thread calls it.
            override fun onError2(exc: Exception) { throw exc }
        })
        val end = System.currentTimeMillis() + 15000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Sends a DevPasswordRequest for the given device id with the fixed values IPCA1 and 0 and a
     * 10000 ms timeout, and returns the raw reply; each test casts its data().
     */
    private fun ask(deviceId: String) = CivilClientUtil.sendRequestWithTimeout<Any, Any>(
        DevPasswordAPI.getDevPasswordApi(), DevPasswordAPI.DevPasswordRequest(deviceId, "IPCA1", "0"), 10000)

    @Test
    fun theCloudsDeviceCredentialsOpenWithTheAppsKey() {
        val reply = ask("CAM0000001").data() as DevPasswordAPI.DevPasswordResponse
        val iv = AppConfigHolder.instance.config.encryptIv
        // The same device id that the request named is passed to decryptAes along with the IV, for
        // both the password and the username.
        assertEquals("admin123", AppHelpers.decryptAes(iv, reply.devicePassword, "CAM0000001"))
        assertEquals("admin", AppHelpers.decryptAes(iv, reply.deviceUsername, "CAM0000001"))
    }
}
