/*
 * Holds a content length, an optional content-type string and a source given at construction, and
 * returns them from the three overridden accessors; nothing is read or buffered here.
 */
package norrotro;

import okhttp3.n_2;
import okhttp3.u_2;

public final class SourceResponseBody extends u_2 {
    public final long contentLength;
    public final String contentType;
    public final eh.u_2 source;

    public SourceResponseBody(String contentType, long contentLength, eh.u_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long j() {
        return this.contentLength;
    }

    @Override
    public final n_2 k() {
        String str = this.contentType;
        // A null content type yields null instead of being parsed.
        if (str != null) {
            return n_2.a_2.b(str);
        }
        return null;
    }

    @Override
    public final eh.g_2 l() {
        return this.source;
    }
}
