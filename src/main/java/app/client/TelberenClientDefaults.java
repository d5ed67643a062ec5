/*
 * Subclass of TelberenClient exposing a constant defaultValue set to zero.
 */
package app.client;

import com.telberen.client.TelberenClient;

public final class TelberenClientDefaults extends TelberenClient {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

}
