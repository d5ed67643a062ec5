package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import kotlinx.serialization.AppHelpers;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Gzips request bodies that carry no Content-Encoding yet, when enabled.
 */
public final class GzipRequestInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody body = originalRequest.body();
        if (body == null) {
            return chain.proceed(originalRequest);
        }

        // Bodies that already have an encoding pass through unchanged, so none is compressed
        // twice. Compression also needs the AppHelpers.gzipEnabled flag to be true.
        if (originalRequest.headers().get("Content-Encoding") != null || !AppHelpers.gzipEnabled) {
            return chain.proceed(originalRequest);
        }

        Request.Builder builder = originalRequest.newBuilder();
        // The method and the original content type are kept. Only the bytes are gzipped, and the
        // header replaces any existing value.
        builder.header("Content-Encoding", "gzip");
        RequestBody gzipBody = new GzipRequestBody(body);
        builder.method(originalRequest.method(), gzipBody);
        return chain.proceed(builder.build());
    }

}
