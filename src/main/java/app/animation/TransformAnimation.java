/*
 * Turns a layer's animatable transform into per-property keyframe animations and composes their
 * current values into an android.graphics.Matrix. The constructor creates an animation for each
 * property the transform has. applyValueCallback later attaches value callbacks, creating a
 * StaticAnimation when anchor, position, scale, rotation or opacity is missing. getMatrix builds
 * the full transform from current values, and getMatrixForProgress builds a partial one scaled by
 * a fraction. Both reset and return the same matrix field, so a result holds only until the next
 * call on this object.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animatable.AnimatableTransform;
import com.airbnb.lottie.t_2;
import value.ScaleXY;
import value.ValueCallback;

public final class TransformAnimation {
    /**
     * Non-final because applyValueCallback may put a StaticAnimation here when the field is null,
     * which the constructor leaves it whenever the transform lacks the property.
     */
    @NonNull
    public KeyframeAnimation<?, PointF> position;
    @NonNull
    public KeyframeAnimation<ScaleXY, ScaleXY> scale;
    @NonNull
    public KeyframeAnimation<Float, Float> rotation;
    @NonNull
    public KeyframeAnimation<PointF, PointF> anchorPoint;
    /**
     * Final: applyValueCallback only sets a callback on these and never creates them, so they stay
     * null when the transform has none.
     */
    @Nullable
    public final KeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public final KeyframeAnimation<?, Float> endOpacity;
    @NonNull
    public KeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public final FloatKeyframeAnimation skewAngle;
    @Nullable
    public final FloatKeyframeAnimation skew;

    public final Matrix matrix = new Matrix();
    /**
     * Scratch matrices and a nine-entry value buffer for the skew step, allocated only when skew
     * exists because getMatrix touches them only inside its skew branch.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] skewValues;

    public TransformAnimation(AnimatableTransform transform) {
        anchorPoint = transform.anchorPoint == null ? null : transform.anchorPoint.createAnimation();
        position = transform.position == null ? null : transform.position.createAnimation();
        scale = transform.scale == null ? null : transform.scale.createAnimation();
        rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        // The cast, like the one for skewAngle below, requires createAnimation to return a
        // FloatKeyframeAnimation, since getMatrix reads both through getFloatValue.
        skew = transform.skew == null ? null : (FloatKeyframeAnimation) transform.skew.createAnimation();

        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            skewValues = null;
        }

        skewAngle = transform.skewAngle == null ? null : (FloatKeyframeAnimation) transform.skewAngle.createAnimation();
        if (transform.opacity != null) {
            opacity = transform.opacity.createAnimation();
        }
        if (transform.startOpacity != null) {
            startOpacity = transform.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.endOpacity != null) {
            endOpacity = transform.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Hands all nine animations to the layer in this fixed order, nulls included, without checking
     * any of them.
     */
    public final void addAnimationsTo(com.airbnb.lottie.model.layer.a_2 layer) {
        layer.f(opacity);
        layer.f(startOpacity);
        layer.f(endOpacity);
        layer.f(anchorPoint);
        layer.f(position);
        layer.f(scale);
        layer.f(rotation);
        layer.f(skew);
        layer.f(skewAngle);
    }

    /**
     * Only animations present at this moment receive the listener; one that applyValueCallback
     * creates afterwards is not registered by this call.
     */
    public final void addUpdateListener(KeyframeAnimation.UpdateListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Returns true if the property was handled by this transform.
     */
    public final boolean applyValueCallback(Object colorFilter, @Nullable ValueCallback value) {
        // Keys are compared by reference. A missing anchor, position, scale, rotation or opacity
        // gets a StaticAnimation over the callback with a default value. Skew and start or end
        // opacity only take a callback when they already exist. Keys are of any type: the opacity
        // key is the Integer 3, whose box is the same cached instance for every caller.
        if (colorFilter == t_2.a) {
            if (anchorPoint == null) {
                anchorPoint = new StaticAnimation<>(value, new PointF());
            } else {
                anchorPoint.setValueCallback(value);
            }
        } else if (colorFilter == t_2.b) {
            if (position == null) {
                position = new StaticAnimation<>(value, new PointF());
            } else {
                position.setValueCallback(value);
            }
        } else if (colorFilter == t_2.c && position instanceof SplitPathAnimation) {
            ((SplitPathAnimation) position).xValueCallback = value;
        } else if (colorFilter == t_2.d && position instanceof SplitPathAnimation) {
            ((SplitPathAnimation) position).yValueCallback = value;
        } else if (colorFilter == t_2.i) {
            if (scale == null) {
                scale = new StaticAnimation<>(value, new ScaleXY());
            } else {
                scale.setValueCallback(value);
            }
        } else if (colorFilter == t_2.j) {
            if (rotation == null) {
                rotation = new StaticAnimation<>(value, 0f);
            } else {
                rotation.setValueCallback(value);
            }
        } else if ((Object) colorFilter == Integer.valueOf(3)) {
            if (opacity == null) {
                opacity = new StaticAnimation<>(value, 100);
            } else {
                opacity.setValueCallback(value);
            }
        } else if (colorFilter == t_2.w && startOpacity != null) {
            startOpacity.setValueCallback(value);
        } else if (colorFilter == t_2.x && endOpacity != null) {
            endOpacity.setValueCallback(value);
        } else if (colorFilter == t_2.k && skew != null) {
            skew.setValueCallback(value);
        } else if (colorFilter == t_2.l && skewAngle != null) {
            skewAngle.setValueCallback(value);
        } else {
            // Reached for an unmatched key, and also for a key whose branch needs a
            // SplitPathAnimation position or an existing start opacity, end opacity, skew or skew
            // angle that is absent.
            return false;
        }
        return true;
    }

    /**
     * Zeroes the shared buffer so each of the three skew matrices starts from all zeros; it needs
     * skewValues, which exists only when skew does.
     */
    public final void clearSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0f;
        }
    }

    /**
     * Built with pre-operations, so a point is mapped in reverse order of these calls: minus
     * anchor, then scale, skew, rotation, and position last. Example: anchor (10,0), scale 2 and
     * position (5,0) send (11,0) to (1,0), then (2,0), then (7,0).
     */
    public final Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF value = position.getValue();
            // Zero translations, a zero rotation and a unit scale are skipped because they would
            // leave the matrix unchanged.
            if (value.x != 0 || value.y != 0) {
                matrix.preTranslate(value.x, value.y);
            }
        }

        if (rotation != null) {
            float floatValue;
            // A StaticAnimation is read through getValue so its callback applies; any other
            // rotation animation must be a FloatKeyframeAnimation for this cast.
            if (rotation instanceof StaticAnimation) {
                floatValue = rotation.getValue();
            } else {
                floatValue = ((FloatKeyframeAnimation) rotation).getFloatValue();
            }
            if (floatValue != 0f) {
                matrix.preRotate(floatValue);
            }
        }

        if (skew != null) {
            // A missing skew angle yields cos 0 and sin 1, the same as an angle of 0, because the
            // formula uses 90 minus the angle.
            float cos = skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float sin = skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

            // Values are row-major, so the three matrices are a rotation, a shear with tan in row
            // two, column one, and the opposite rotation.
            clearSkewValues();
            skewValues[0] = cos;
            skewValues[1] = sin;
            skewValues[3] = -sin;
            skewValues[4] = cos;
            skewValues[8] = 1;
            skewMatrix1.setValues(skewValues);

            clearSkewValues();
            skewValues[0] = 1;
            skewValues[3] = tan;
            skewValues[4] = 1;
            skewValues[8] = 1;
            skewMatrix2.setValues(skewValues);

            clearSkewValues();
            skewValues[0] = cos;
            skewValues[1] = -sin;
            skewValues[3] = sin;
            skewValues[4] = cos;
            skewValues[8] = 1;
            skewMatrix3.setValues(skewValues);

            // Combined as M3·M2·M1: rotate into the skew direction, shear, rotate back. With skew
            // angle 0 and skew 45 the product is [[1,-1],[0,1]], so (0,1) maps to (-1,1).
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            matrix.preConcat(skewMatrix3);
        }

        if (scale != null) {
            ScaleXY scaleValue = scale.getValue();
            if (scaleValue.scaleX != 1f || scaleValue.scaleY != 1f) {
                matrix.preScale(scaleValue.scaleX, scaleValue.scaleY);
            }
        }

        if (anchorPoint != null) {
            PointF value = anchorPoint.getValue();
            if (value.x != 0 || value.y != 0) {
                matrix.preTranslate(-value.x, -value.y);
            }
        }

        return matrix;
    }

    /**
     * Scales the transform by progress: translation is multiplied by it, scale is raised to its
     * power and rotation is multiplied by it. For scale 4 at progress 0.5 the scale becomes 2;
     * progress 0 gives the identity.
     */
    public final Matrix getMatrixForProgress(float progress) {
        PointF value1 = position == null ? null : position.getValue();
        ScaleXY value2 = scale == null ? null : scale.getValue();
        matrix.reset();
        if (value1 != null) {
            matrix.preTranslate(value1.x * progress, value1.y * progress);
        }
        if (value2 != null) {
            double pow = Math.pow(value2.scaleX, progress);
            double pow2 = Math.pow(value2.scaleY, progress);
            matrix.preScale((float) pow, (float) pow2);
        }
        if (rotation != null) {
            // Rotation turns about the anchor point, or about the origin when there is no anchor
            // animation.
            float floatValue = rotation.getValue();
            PointF value3 = anchorPoint == null ? null : anchorPoint.getValue();
            matrix.preRotate(floatValue * progress, value3 == null ? 0f : value3.x, (value3 == null ? 0f : value3.y));
        }
        return matrix;
    }
}
