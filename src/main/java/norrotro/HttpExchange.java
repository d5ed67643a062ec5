/*
 * Declares the operations of one HTTP exchange over a connection: writing request headers,
 * creating a request body for a given content length, flushing and finishing the request, reading
 * response headers and the reported content length, opening the response body, and cancelling.
 */
package norrotro;

import app.io.buffer.x_2;
import app.io.buffer.z_2;

import java.io.IOException;

import okhttp3.p_2;
import okhttp3.s_2;

public interface HttpExchange {
    void cancel();

    x_2 createRequestBody(p_2 request, long contentLength) throws IOException;

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    okhttp3.internal.connection.g_2 getConnection();

    z_2 openResponseBody(s_2 response) throws IOException;

    s_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(s_2 response) throws IOException;

    void writeRequestHeaders(p_2 request) throws IOException;
}
