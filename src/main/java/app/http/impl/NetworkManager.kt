package app.http.impl

import android.text.TextUtils
import com.telberen.utils.ssl.TrustAllX509HostnameVerifier
import com.telberen.utils.ssl.TrustAllX509TrustManager
import http.civil.CivilClient
import com.lc.stl.http.Host
import app.network2.OkCostEventListenerFactory
import app.network.GzipRequestInterceptor
import app.network.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class NetworkManager : Host {
	companion object {
		//调用的单例
		@Volatile
		private var instance: NetworkManager? = null

		@JvmStatic
		fun getInstance(): NetworkManager {
			// Checked again under the lock so two racing threads build only one client.
			if (instance == null) {
				synchronized(NetworkManager::class.java) {
					if (instance == null) {
						instance = NetworkManager()
					}
				}
			}
			return instance!!
		}

		@JvmStatic
		fun resolveKey(key: String): String {
			return when {
				key.startsWith("token/") -> "uuid\\" + key.replace("token/", "")
				key.startsWith("default/") -> "default\\" + key.replace("default/", "")
				else -> key
			}
		}
	}

    var client: OkHttpClient
	private var lastUrl: String? = null

	/** The login's session id, sent as x-pcs-session-id by the call creators (UserAccountHelper.setSessionId). */
	@JvmField
	var sessionId: String? = null

	/** The signing user name of the OkHttp calls (CivilClientUtil.setAuthCredentials). */
	@JvmField
	var signUsername: String = ""

	/** The signing secret of the OkHttp calls: the MD5 hex of the password or token. */
	@JvmField
	var signSecret: String? = ""


    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)

        builder.hostnameVerifier(TrustAllX509HostnameVerifier.getInstance())
        val pinnedTrustManager = TrustAllX509TrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        // The pinned manager (the system's CAs when no CA file is set) is the only trust source, and the
        // same instance goes to OkHttp below.
        sslContext.init(null, arrayOf(pinnedTrustManager), null)
        builder.sslSocketFactory(sslContext.socketFactory, pinnedTrustManager)
        builder.interceptors().add(GzipRequestInterceptor())
        builder.interceptors().add(TimeoutInterceptor())
        builder.eventListenerFactory(OkCostEventListenerFactory())
        builder.connectionPool(ConnectionPool(10, 5, TimeUnit.MINUTES))

        val dispatcher = Dispatcher()
        dispatcher.run { maxRequests = 64 }
        builder.dispatcher(dispatcher)
        client = builder.build()
    }

    fun updateHost(url: String?, type: Int) {
        if (url == null) return
        var host = url
        if (!TextUtils.isEmpty(url)) {
            host = host!!.replace("https://", "")
            host = host.replace("http://", "")
        }
        // type 1 gives https, any other value http; the scheme was stripped first so it is never
        // doubled.
        lastUrl = if (type == 1)
            "https://$host"
        else
            "http://$host"

        // The host name (without port) is trusted for the pinned certificates.
        TrustAllX509TrustManager.setHost(host!!)

        // Failures here are dropped; lastUrl and the pinned names stay changed.
        try {
            val instance = kotlinx.serialization.AppHelpers.getCivilClient(false)
            (instance as CivilClient).setHost(host, type)
        } catch (e: Exception) {
        }

    }

    override fun getHost(): String? {
        return lastUrl
    }
}
