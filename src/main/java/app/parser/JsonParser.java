package app.parser;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON text and back (Gson for Kotlin types, fastjson for the rest; see
 * JsonUtil.getConverter).
 */
public interface JsonParser {

    String toJson(Object value);

    <T> T fromJson(String json, Type type);
}
