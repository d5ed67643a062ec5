/*
 * A JsonParser backed by Gson that does not throw: null input or any Throwable during conversion
 * returns null, and the error is logged.
 */
package app.json;

import com.google.gson.Gson;

import app.log2.LogCategories;
import app.parser.JsonParser;

import java.lang.reflect.Type;

public final class GsonJsonParser implements JsonParser {
    public static final Gson gson = new Gson();

    @Override
    public final String toJson(Object value) {
        if (value == null) {
            return null;
        }
        try {
            // toJson creates a new Gson on each call instead of using the static instance; both
            // use default Gson settings.
            Gson gson = new Gson();
            return gson.toJson(value);
        } catch (Throwable e) {
            LogCategories.utilLog.logThrowable(e);
        }
        return null;
    }

    @Override
    public final <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Throwable e) {
            // The failing JSON text is logged together with the exception.
            LogCategories.utilLog.error("parse json error ,json string=%s \n%s", json, e);
        }
        return null;
    }
}
