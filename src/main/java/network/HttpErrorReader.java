package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.util.Logger;

/**
 * <h2>HttpErrorReader</h2>
 * A wrapper around an error-stream from a {@link java.net.HttpURLConnection}.
 * <br>The usage is simple, wrap a {@code HttpErrorReader} around an existing
 * {@code HttpURLConnection} already connected and request
 * {@link #getErrorMessage()}: if the connection failed, it returns the
 * error-stream content, otherwise <code>null</code>.
 * <br>At the end of the wrapper lifetime, the HttpURLConnection is disconnected.
 */
public final class HttpErrorReader implements Closeable {

    @NonNull
    public final HttpURLConnection connection;

    /**
     * This does not connect; close() disconnects the connection it was given.
     */
    public HttpErrorReader(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    /**
     * <h2>Return error-stream</h2>
     * Returns the string representation of the error HTTP connection if the
     * connection isn't successful, otherwise <code>null</code> is returned
     * @return String, null if the connection is successful.
     */
    @Nullable
    public String getErrorMessage() {
        // Only 2xx counts as success: 204 / 100 is 2, while 304 / 100 is 3 and counts as failure.
        boolean successful = false;
        try {
            successful = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            // an unreadable response code counts as a failure
        }
        if (successful) {
            return null;
        }
        try {
            // The response code is read again. If that or reading fails, the exception message is
            // returned, or the exception itself as text when that message is null.
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException e) {
            Logger.error("HttpErrorReader", "get error failed " + e);
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    /**
     * <h2>Read HTTP connection to string</h2>
     * Returns the error-stream of the HTTP connection and returns the
     * content as a string: the error message from the server.
     * @param connection HttpURLConnection
     * @return Error message
     * @throws IOException Connection error
     */
    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        // If getErrorStream returns null (no error body or no response), an empty message is returned.
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder message = new StringBuilder();
        String line;
        try {
            while ((line = bufferReader.readLine()) != null) {
                // Every line, the last too, ends with '\n'. Bytes are decoded with the platform
                // default charset.
                message.append(line);
                message.append('\n');
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                // Close errors are dropped, so they never replace the read exception or the
                // result.
                bufferReader.close();
            } catch (Exception e) {
            }
        }
        return message.toString();
    }
}
