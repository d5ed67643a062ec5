/*
 * Lists the group key names, in the order selectName uses to return its indices.
 */
package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class GroupOptions {
  public static final JsonReader.Options groupOptions = JsonReader.Options.of("nm", "hd", "it");
}
