/*
 * Response that can be read either as a whole body string or as a stream.
 */
package com.lc.stl.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends RequestMeta {

    String getBody();

    InputStream getInputStream() throws IOException;
}
