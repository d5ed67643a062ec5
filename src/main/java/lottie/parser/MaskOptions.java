package lottie.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class MaskOptions {
  /**
   * selectName returns indices into this list, so keep the order fixed.
   */
  public static final JsonReader.Options maskOptions =
      JsonReader.Options.of("nm", "ind", "ks", "hd");
}
