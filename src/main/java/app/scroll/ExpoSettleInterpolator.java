/*
 * Maps animation progress through a two-piece exponential curve on an eightfold time scale, then
 * rescales it so that input 0 returns 0 and input 1 returns 1.
 */
package app.scroll;

import android.mobilecommon.jjevent.bean.ConcatHelpers;
import android.view.animation.Interpolator;

/**
 * Exponential ease-out curve, scaled so that an input of 1 maps to 1.
 */
public final class ExpoSettleInterpolator implements Interpolator {

    public static final float normalization;
    public static final float offset;

    public static float easeOutExp(float t) {
        t *= 8.0F;
        // Below scaled time 1 the curve is t − (1 − e^−t); for example, input 0.1 gives 0.8 −
        // 0.551 ≈ 0.249 before normalization.
        if (t < 1.0F) {
            return t - (1.0F - (float) Math.exp(-t));
        }
        return ConcatHelpers.lerp(1.0F, (float) Math.exp(1.0F - t), 0.63212055F, 0.36787945F);
    }

    @Override
    public float getInterpolation(float input) {
        float f = normalization * easeOutExp(input);
        return f > 0.0F ? f + offset : f;
    }

    static {
        normalization = 1.0F / easeOutExp(1.0F);
        // The offset holds whatever float rounding leaves between normalization × easeOutExp(1)
        // and 1. It is added only to positive values, so input 0 stays 0.
        offset = 1.0F - easeOutExp(1.0F) * normalization;
    }
}
