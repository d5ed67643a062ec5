/*
 * Lets a request lengthen its connect and read timeouts through a "timeout" header given in
 * milliseconds, with a minimum of 10 seconds. Requests without the header keep the chain's own
 * timeouts.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit
import kotlin.math.max

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var nextChain = chain
        val timeoutValue = request.headers["timeout"]
        if (timeoutValue != null) {
            var timeout = 0
            try {
                timeout = timeoutValue.toInt()
            } catch (ignored: Exception) {
            }
            // A value that is not a number leaves timeout at 0. For example, "3000" or "abc" both
            // give 10000 ms, and "20000" stays 20000 ms.
            val newTimeout = max(timeout, 10 * 1000)
            nextChain = nextChain.withConnectTimeout(newTimeout, TimeUnit.MILLISECONDS)
            nextChain = nextChain.withReadTimeout(newTimeout, TimeUnit.MILLISECONDS)
        }
        return nextChain.proceed(request)
    }
}
