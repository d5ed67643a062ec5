package norrotro

import buffer.BufferedSinkWrapper
import buffer.BufferedSourceWrapper
import java.io.IOException
import java.net.ProtocolException
import kotlinx.serialization.AppHelpers
import okhttp3.Response

class CallServerInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: InterceptorChain): Response {
    val exchange = chain.exchange!!
    val eventListener = exchange.c
    val requestCall = exchange.b
    val connection = exchange.e
    val request = chain.request
    // Taken before the headers are written and stored as the sent time of every response built
    // below.
    val sentRequestMillis = System.currentTimeMillis()
    try {
      eventListener.n(requestCall)
      connection.writeRequestHeaders(request)
      eventListener.m(requestCall, request)
    } catch (e: IOException) {
      // Every IOException in this method goes to exchange.c before being rethrown.
      exchange.c(e)
      throw e
    }

    val requiresBody = AppHelpers.C(request.c)
    // Stays true until eventListener.r has been called, so the read paths below call it only once.
    var invokeSecondary = true
    val realConnection = exchange.a
    var responseBuilder: Response.Builder?
    val requestBody = request.e
    if (requiresBody && requestBody != null) {
      // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
      // Continue" response before transmitting the request body. If we don't get that, return
      // what we did get (such as a 4xx response) without ever transmitting the request body.
      if ("100-continue".equals(request.d.b("Expect"), ignoreCase = true)) {
        try {
          connection.finishRequest()
        } catch (e: IOException) {
          exchange.c(e)
          throw e
        }
        // A null builder here means the body is still to be sent below.
        responseBuilder = exchange.b(true)
        eventListener.r(requestCall)
        invokeSecondary = false
      } else {
        invokeSecondary = true
        responseBuilder = null
      }
      if (responseBuilder == null) {
        // Write the request body if the "Expect: 100-continue" expectation was met.
        val contentLength = requestBody.a()
        eventListener.l(requestCall)
        val requestSink = connection.createRequestBody(request, contentLength)
        val bufferedRequestBody = BufferedSinkWrapper(exchange.RequestBodySink(requestSink, contentLength))
        requestBody.d(bufferedRequestBody)
        // Closed right after writing, before completeRequest runs.
        bufferedRequestBody.close()
      }
      else {
        requestCall.e(exchange, true, false, null)
        if (realConnection.f == null) {
          // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
          // from being reused. Otherwise we're still obligated to transmit the request body to
          // leave the connection in a consistent state.
          connection.connection().l()
        }
      }
    }
    else {
      requestCall.e(exchange, true, false, null)
      responseBuilder = null
    }

    try {
      connection.completeRequest()
    } catch (e: IOException) {
      exchange.c(e)
      throw e
    }

    if (responseBuilder == null) {
      responseBuilder = exchange.b(false)!!
      if (invokeSecondary) {
        eventListener.r(requestCall)
        invokeSecondary = false
      }
    }
    responseBuilder.a = request
    responseBuilder.e = realConnection.d
    responseBuilder.k = sentRequestMillis
    responseBuilder.l = System.currentTimeMillis()
    var response = responseBuilder.a()
    var code = response.g
    // Only one extra read is made; a second 100 would be returned as is.
    if (code == 100) {
      // server sent a 100-continue even though we did not request one.
      // try again to read the actual response
      val builder = exchange.b(false)!!
      if (invokeSecondary) {
        eventListener.r(requestCall)
      }
      builder.a = request
      builder.e = realConnection.d
      builder.k = sentRequestMillis
      builder.l = System.currentTimeMillis()
      response = builder.a()
      code = response.g
    }

    eventListener.q(requestCall, response)

    val responseBuilder2 = response.j()
    val sourceResponseBody: SourceResponseBody
    try {
      val contentType = response.i("Content-Type", null)
      val contentLength = connection.reportedContentLength(response)
      val responseSource = connection.openResponseBody(response)
      sourceResponseBody = SourceResponseBody(
              contentType,
              contentLength,
              BufferedSourceWrapper(exchange.ResponseBodySource(responseSource, contentLength))
      )
    } catch (e: IOException) {
      exchange.c(e)
      throw e
    }
    // The returned response streams its body from the connection through ResponseBodySource.
    responseBuilder2.g = sourceResponseBody
    response = responseBuilder2.a()

    // Either side asking to close triggers the same l() call used above to stop reuse.
    if ("close".equals(response.c.d.b("Connection"), ignoreCase = true)
            || "close".equals(response.i("Connection", null), ignoreCase = true)
    ) {
      connection.connection().l()
    }
    if (code == 204 || code == 205) {
      val body = response.j
      // A missing body or an unknown length counts as -1 and passes; a 204 reporting length 12
      // throws.
      if ((body?.j() ?: -1L) > 0L) {
        throw ProtocolException(
          "HTTP " + code + " had non-zero Content-Length: " + body?.j()
        )
      }
    }
    return response
  }
}
