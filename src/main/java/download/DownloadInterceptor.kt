/*
 * Wraps each response body in a ProgressResponseBody keyed by the request URL. Status and headers
 * pass through unchanged.
 */
package download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)
        val originalResponseBuilder = originalResponse.newBuilder()
        // Throws if the response has no body.
        val responseBody = originalResponse.body!!
        val url = request.url.toString()
        val progressResponseBody = ProgressResponseBody(url, responseBody)
        originalResponseBuilder.body(progressResponseBody)
        return originalResponseBuilder.build()
    }
}
