package app.http.impl

import android.text.TextUtils
import app.net.PinnedTrustManager

import app.net.TrustedHostnameVerifier
import http.civil.CivilClient
import com.lc.stl.http.Host
import app.network2.OkCostEventListenerFactory
import app.network.GzipRequestInterceptor
import app.network.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import pool.HttpConnectionPool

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


    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)

        builder.hostnameVerifier(TrustedHostnameVerifier.Holder.instance)
        val pinnedTrustManager = PinnedTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        // The pinned manager is the only trust source, and the same instance goes to OkHttp below.
        sslContext.init(null, arrayOf(pinnedTrustManager), null)
        builder.sslSocketFactory(sslContext.socketFactory, pinnedTrustManager)
        builder.interceptors().add(GzipRequestInterceptor())
        builder.interceptors().add(TimeoutInterceptor())
        builder.eventListenerFactory(OkCostEventListenerFactory())
        builder.connectionPool(HttpConnectionPool(10))

        val dispatcher = Dispatcher()
        dispatcher.run { maxRequests = 64 }
        builder.dispatcher(dispatcher)
        client = builder.build()
    }

    fun updateHost(url: String?, type: Int) {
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

        var domain = host!!
        val trustedHost = PinnedTrustManager.pinnedNames
        val begin = domain.indexOf("https://")
        domain = if (begin >= 0) {
            val end = domain.indexOf(":", 8)
            domain.substring(domain.length + begin, end)
        } else {
            // Bare name without port: "a.b:8443" gives "a.b".
            val i = domain.indexOf(":")
            domain.substring(0, if (!host.contains(":")) host.length else i)
        }
        // Each name is added only once.
        if (!trustedHost.contains(domain)) {
            trustedHost.add(domain)
        }

        // Failures here are dropped; lastUrl and the pinned names stay changed.
        try {
            val instance = kotlinx.serialization.i_2.j(false)
            (instance as CivilClient).setHost(host, type)
        } catch (e: Exception) {
        }

    }

    override fun getHost(): String? {
        return lastUrl
    }
}
