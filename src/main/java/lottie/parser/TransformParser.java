/*
 * Reads a layer transform object into an AnimatableTransform. Each key is dispatched by its index
 * in transformOptions to the keyframe and float parsers in this package. Afterwards, static
 * properties still at their default value are set to null: a zero anchor, zero combined position,
 * zero rotation, unit scale and zero skew or skew axis. Opacity, start opacity and end opacity are
 * always passed on as parsed.
 */
package lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.f_2;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

import lottie.animation.PointKeyframes;
import lottie.model.AnimatableFloat;
import lottie.model.AnimatableScale;
import lottie.model.AnimatableTransform;
import lottie.model.AnimatableValue;
import lottie.model.SplitPosition;
import lottie.model.ValueContainer;
import lottie.value.ScaleXY;
import lottie.value.ValueNode;

/**
 * Keys:
 * o: opacity
 * r: rotation
 * p: position
 * a: anchor point
 * s: scale
 * sk: skew
 * sa: skew axis
 */
public final class TransformParser {

  /**
   * Case numbers in the switch below are positions in this list, so reordering the names requires
   * renumbering the cases.
   */
  public static final JsonReader.Options transformOptions = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  /**
   * Anchor data sits inside a nested object under k.
   */
  public static final JsonReader.Options valueOptions = JsonReader.Options.of("k");

  public static AnimatableTransform parseTransform(com.airbnb.lottie.parser.moshi.a_2 reader,
                                     f_2 composition) throws IOException {
    PointKeyframes anchors = null;
    ValueContainer position = null;
    AnimatableScale scale = null;
    AnimatableFloat rotation = null;
    AnimatableValue opacity = null;
    AnimatableFloat startOpacity = null;
    AnimatableFloat endOpacity = null;
    AnimatableFloat skew = null;
    AnimatableFloat skewAngle = null;

    // If the reader is not at an object start, the caller has already entered the object, so
    // neither beginObject nor the matching endObject runs here.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isObject) {
      reader.beginObject();
    }
    while (reader.hasNext()) {
      switch (reader.selectName(transformOptions)) {
        case 0:
          // Inside the anchor object, only k is read and any other key is skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(valueOptions)) {
              case 0:
                anchors = KeyframeParser.parseKeyframes(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = KeyframeParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = new AnimatableScale(KeyframeListParser.parse(reader, composition, 1, ScaleParser.instance, false), 1);
          break;
        case 3:
          // There is no break, so rz falls through to case 4: after the warning, it is parsed as
          // the rotation.
          composition.a("Lottie doesn't support 3D layers.");
        case 4:
          rotation = FloatParser.parseAnimatableFloat(reader, composition, false);
          // The cast lets the list be edited in place, so the inserted or replaced keyframe
          // becomes part of rotation itself.
          List<ValueNode<Float>> floatRotation = (List<ValueNode<Float>>) rotation.keyframes;
          // Rotation always starts with a keyframe at zero
          if (floatRotation.isEmpty()) {
            floatRotation.add(new ValueNode<>(composition, 0f, 0f, null, 0f, composition.l));
          } else if (floatRotation.get(0).startValue == null) {
            // A first keyframe with no start value is replaced, rather than prepended to, so the
            // keyframe count stays the same.
            floatRotation.set(0, new ValueNode<>(composition, 0f, 0f, null, 0f, composition.l));
          }
          break;
        case 5:
          opacity = FloatParser.parseFloatKeyframes(reader, composition);
          break;
        case 6:
          startOpacity = FloatParser.parseAnimatableFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = FloatParser.parseAnimatableFloat(reader, composition, false);
          break;
        case 8:
          skew = FloatParser.parseAnimatableFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = FloatParser.parseAnimatableFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (isObject) {
      reader.endObject();
    }

    // Drop static properties that only hold their default value.
    if (anchors != null && anchors.isStatic()
        && ((PointF) ((ValueNode) anchors.pathKeyframes.get(0)).startValue).equals(0f, 0f)) {
      anchors = null;
    }

    // A SplitPosition is always kept, even when both halves are zero. Only combined keyframes
    // fixed at (0, 0) are dropped.
    if (position != null) {
      if (!(position instanceof SplitPosition) && position.isStatic() &&
          ((PointF) ((ValueNode) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
        position = null;
      }
    }


    // A static rotation of 0 becomes null, while a static 90 is kept.
    if (rotation != null && rotation.isStatic()
        && ((Float) ((ValueNode) ((List) rotation.keyframes).get(0)).startValue) == 0f) {
      rotation = null;
    }

    if (scale != null && scale.isStatic()) {
      ScaleXY scaleValue = (ScaleXY) ((ValueNode) ((List) scale.keyframes).get(0)).startValue;
      // Both axes must equal exactly 1. A static (1, 1) is dropped, while (1, 2) is kept.
      if (scaleValue.scaleX == 1f && scaleValue.scaleY == 1f) {
        scale = null;
      }
    }

    if (skew != null && skew.isStatic()
        && ((Float) ((ValueNode) ((List) skew.keyframes).get(0)).startValue) == 0f) {
      skew = null;
    }

    if (skewAngle != null && skewAngle.isStatic()
        && ((Float) ((ValueNode) ((List) skewAngle.keyframes).get(0)).startValue) == 0f) {
      skewAngle = null;
    }

    // Every property may be null here, either because its key was absent or because it held its
    // default.
    return new AnimatableTransform(anchors, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }
}
