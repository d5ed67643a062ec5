/*
 * Lists the ellipse key names, and selectName returns each name's position in this list.
 */
package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class EllipseParser {
  public static final JsonReader.Options ellipseOptions = JsonReader.Options.of(
      "nm", "p", "s", "hd", "d");
}
