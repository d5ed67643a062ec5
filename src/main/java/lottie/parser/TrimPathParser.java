/*
 * Lists the trim path key names, and selectName resolves them by their index.
 */
package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class TrimPathParser {
  public static final JsonReader.Options trimPathOptions = JsonReader.Options.of(
      "s", "e", "o", "nm", "m", "hd");
}
