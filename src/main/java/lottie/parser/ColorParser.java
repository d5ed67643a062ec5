/*
 * Reads a color given as three or four numbers, optionally wrapped in a JSON array, and packs it
 * into an ARGB int. The scale argument is ignored, and the shared instance holds no state.
 */
package lottie.parser;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class ColorParser implements ValueParser<Integer> {
  public static final ColorParser instance = new ColorParser();

  @Override
  public Integer parseValue(JsonReader reader, float scale) throws IOException {
    final boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

    if (isArray) {
      reader.beginArray();
    }

    double r = reader.nextDouble();
    double g = reader.nextDouble();
    double b = reader.nextDouble();
    double a = 1;
    // Alpha is optional. Without it the color starts fully opaque, at 1, which becomes 255 when
    // the fractional branch below scales it.
    if (reader.peek() == JsonReader.Token.NUMBER) {
      a = reader.nextDouble();
    }

    if (isArray) {
      reader.endArray();
    }

    // Sometimes colors aren't normalized.
    if (r <= 1 && g <= 1 && b <= 1) {
      // When all three components are at most 1, they are treated as fractions. For example, [1,
      // 0.5, 0] becomes 255, 127.5 and 0.
      r *= 255;
      g *= 255;
      b *= 255;
      // Alpha is scaled on its own test, so an alpha already given in the 0 to 255 range is left
      // unchanged.
      if (a <= 1) {
        a *= 255;
      }
    }

    // The int casts truncate, so 127.5 becomes 127.
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
