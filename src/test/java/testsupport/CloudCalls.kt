package testsupport

// What the tests that talk to the cloud stand-in share: the stand-in with the app's client pointed at it,
// and the wait for a request's ResultCallback.

import android.os.Looper
import cloudstub.CloudServer
import config.AppRepo
import http.civil.CivilClientUtil
import kotlinx.serialization.AppServices
import net.melsatia.ResultCallback
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the cloud stand-in on a free port and points the app's client at it, the server settings read as at start. */
fun startCloud(): CloudServer {
    val server = CloudServer.start(null, 0)
    AppRepo.holder
    CivilClientUtil.setHostAndPort(server.host, 0)
    return server
}

/** Runs a request that answers through a ResultCallback and waits (main looper) for its answer; an error is thrown. */
fun await(call: (ResultCallback) -> Unit): Any {
    var result: Any? = null
    var error: Exception? = null
    call(object : ResultCallback {
        override fun onSuccess(obj: Any) { result = obj }
        override fun onError2(exc: Exception) { error = exc }
    })
    val end = System.currentTimeMillis() + 15000
    while (result == null && error == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    error?.let { throw it }
    return result!!
}

/** Logs the stand-in's account 13800000001 in with password through the app's account provider: the user, or the error. */
fun loginAlice(password: String): Any =
    runCatching { await { AppServices.requireAccountProvider().login("13800000001", password, 0.0, 0.0, true, false, it) } }.getOrElse { it }

/** The cloud stand-in for each test of a class (a JUnit rule): started with startCloud before the test, stopped after it. */
class CloudStandIn : ExternalResource() {
    lateinit var server: CloudServer
    override fun before() { server = startCloud() }
    override fun after() = server.stop()
}
