/*
 * Holds one shared Gson that writes null fields into its JSON output instead of omitting them.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {
    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
        new GsonBuilder().create();
    }
}
