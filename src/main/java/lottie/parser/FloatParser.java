/*
 * Wraps keyframe lists from KeyframeListParser into AnimatableFloat or AnimatableValue. Each
 * factory picks its own scale, value parser and flag. This class's own parseValue rounds a scaled
 * number to an Integer, and the parseFloatKeyframes factory reuses it through instance.
 */
package lottie.parser;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import lottie.model.AnimatableFloat;
import lottie.model.AnimatableValue;
import lottie.util.DisplayUtils;

/**
 * Reads rounded integer values and builds animatable number properties.
 */

public final class FloatParser implements ValueParser<Integer> {

  public static final FloatParser instance = new FloatParser();

  /**
   * Dimensions are multiplied by the display scale. Other values, such as angles, use a scale of
   * 1.
   */
  public static AnimatableFloat parseAnimatableFloat(
      JsonReader reader, f_2 composition, boolean isDimension)
      throws IOException {
    return new AnimatableFloat(KeyframeListParser.parse(reader, composition,
        isDimension ? DisplayUtils.scale() : 1f, Parsers.floatParser, false));
  }

  /**
   * Uses this class's parseValue with scale 1, so each keyframe value is a rounded, unscaled
   * Integer.
   */
  public static AnimatableValue parseFloatKeyframes(com.airbnb.lottie.parser.moshi.a_2 reader,
                                   f_2 composition) throws IOException {
    return new AnimatableValue(KeyframeListParser.parse(reader, composition, 1,
        instance, false), 1);
  }

  /**
   * Unlike parseFloatKeyframes, this applies the display scale through ScaledValueParser and
   * passes true to KeyframeListParser.parse.
   */
  public static AnimatableValue parseFloatKeyframesDefault(com.airbnb.lottie.parser.moshi.a_2 reader, f_2 composition) throws IOException {
    return new AnimatableValue(
        KeyframeListParser.parse(reader, composition, DisplayUtils.scale(), ScaledValueParser.instance, true),
        2);
  }

  @Override
  public Integer parseValue(JsonReader reader, float scale) throws IOException {
    // Math.round applies after scaling. A value of 2.6 with scale 1.5 gives 3.9, which rounds to
    // 4.
    return Math.round(JsonValues.readFloat(reader) * scale);
  }
}
