/*
 * Lists the fill key names, and selectName matches against them by position in the list.
 */
package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FillOptions {
  public static final JsonReader.Options fillOptions =
      JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
