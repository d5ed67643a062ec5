package android.mobilecommon.jjevent.bean;

/**
 * Shared one-line helpers the shrinker pulled out of many classes: string joins, builders and a
 * linear interpolation.
 */
public final class ConcatHelpers {

    private ConcatHelpers() {
    }

    /** (end - start) * fraction + base: with base == start, the value a fraction of the way. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** prefix + value. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** builder + first + second. */
    public static String appendTwo(Object first, Object second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** builder + first + second + third. */
    public static String appendThree(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static StringBuilder builderOf(Object first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder builderOfFive(Object first, Object second, Object third, Object fourth, Object fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
