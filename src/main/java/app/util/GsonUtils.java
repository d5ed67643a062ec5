/*
 * Converts an object to another type by round-tripping it through JSON with a default Gson.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonUtils {

    public static final Gson GSON = new Gson();

    public static <T> T convert(Object o, Type type) {
        String json = GSON.toJson(o);
        return GSON.fromJson(json, type);
    }

}
