/*
 * Reads point-valued animated properties. parseKeyframes accepts either an array of keyframes or a
 * single static point. parsePosition reads a position object: key k gives combined keyframes
 * through parseKeyframes, while x and y give separate AnimatableFloats. String values for x or y
 * are skipped and reported once through composition.a.
 */
package lottie.parser;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lottie.animation.PointKeyframes;
import lottie.keyframe.PathKeyframe;
import lottie.model.AnimatableFloat;
import lottie.model.SplitPosition;
import lottie.model.ValueContainer;
import lottie.util.DisplayUtils;
import lottie.value.ValueNode;

public final class KeyframeParser {
  public static final JsonReader.Options keyframeOptions = JsonReader.Options.of("k", "x", "y");

  public static PointKeyframes parseKeyframes(
      com.airbnb.lottie.parser.moshi.a_2 reader, f_2 composition)
      throws IOException {
    // The list is left raw because it holds either PathKeyframe entries or a single ValueNode.
    List keyframes = new ArrayList<>();

    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        // Each array element goes to KeyframeReader.read, with a flag telling whether that element
        // begins with an object.
        keyframes.add(new PathKeyframe(composition, KeyframeReader.read(reader, composition, DisplayUtils.scale(),
            Parsers.pathParser, reader.peek() == JsonReader.Token.BEGIN_OBJECT, false)));
      }
      reader.endArray();
      // This runs once on the complete list, after the closing bracket has been consumed.
      KeyframeListParser.finishKeyframes(keyframes);
    } else {
      // A non-array value is a single static point, scaled by the display scale and stored as one
      // ValueNode.
      keyframes.add(new ValueNode<>(JsonValues.readPoint(reader, DisplayUtils.scale())));
    }
    return new PointKeyframes(keyframes);
  }

  /**
   * Returns the combined keyframes if present, otherwise the separate x and y values.
   */
  public static ValueContainer parsePosition(
      com.airbnb.lottie.parser.moshi.a_2 reader, f_2 composition)
      throws IOException {
    ValueContainer anim = null;
    AnimatableFloat x = null;
    AnimatableFloat y = null;
    boolean hasExpression = false;

    reader.beginObject();
    // Every case must consume its value. Otherwise the loop would stay on the same token.
    while (reader.peek() != JsonReader.Token.END_OBJECT) {
      switch (reader.selectName(keyframeOptions)) {
        case 0:
          anim = parseKeyframes(reader, composition);
          break;
        case 1:
          // A string in place of a number is treated as an expression: it is skipped, and only a
          // flag is recorded.
          if (reader.peek() == JsonReader.Token.STRING) {
            reader.skipValue();
            hasExpression = true;
          } else {
            x = FloatParser.parseAnimatableFloat(reader, composition, true);
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.STRING) {
            reader.skipValue();
            hasExpression = true;
          } else {
            y = FloatParser.parseAnimatableFloat(reader, composition, true);
          }
          break;
        default:
          // An unmatched name is not consumed by selectName, so the name and its value are both
          // skipped explicitly.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hasExpression) {
      // Reported once per position object, even when both x and y carry expressions.
      composition.a("Lottie doesn't support expressions.");
    }

    if (anim != null) {
      return anim;
    }

    // Reached only when k was absent. A missing x or y is passed as null, and both are null if the
    // object was empty.
    return new SplitPosition(x, y);
  }
}
