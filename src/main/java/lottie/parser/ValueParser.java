/*
 * Converts the next JSON value into a V. Implementations here either apply scale, as FloatParser
 * does, or ignore it, as ColorParser does.
 */
package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
  V parseValue(JsonReader reader, float scale) throws IOException;
}
