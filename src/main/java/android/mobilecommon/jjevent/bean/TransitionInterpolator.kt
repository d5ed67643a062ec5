package android.mobilecommon.jjevent.bean

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

/**
 * Maps a numeric type to a Transition curve: 10, 11 and 12 pick specific curves (ease in-out,
 * overshoot, ease out), and any other value falls back to ease in. Its companion holds the shared
 * string-building helpers.
 */
class TransitionInterpolator : Interpolator {

    @JvmField
    val mType: Int

    constructor(type: Int) {
        mType = type
    }

    override fun getInterpolation(input: Float): Float {
        return when (mType) {
            10 -> {
                Transition.getInterpolator(0, null).getInterpolation(input)
            }

            11 -> {
                Transition.getInterpolator(5, null).getInterpolation(input)
            }

            12 -> {
                Transition.getInterpolator(2, null).getInterpolation(input)
            }

            else -> {
                Transition.getInterpolator(1, null).getInterpolation(input)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newBuilderWith(first: Any?): StringBuilder = StringBuilder().append(first)

        @JvmStatic
        fun newBuilderWithTwo(first: Any?, second: Any?): StringBuilder =
            StringBuilder().append(first).append(second)

        @JvmStatic
        fun newBuilder(first: Any?, second: Any?): StringBuilder = newBuilderWithTwo(first, second)

        @JvmStatic
        fun newBuilderWithThree(first: Any?, second: Any?, third: Any?): StringBuilder =
            StringBuilder().append(first).append(second).append(third)

        /** builder + value + suffix. */
        @JvmStatic
        fun appendAndBuild(value: Any?, suffix: String?, builder: StringBuilder): String =
            builder.append(value).append(suffix).toString()

        /** builder + first + second. */
        @JvmStatic
        fun appendTwo(first: Any?, second: Any?, builder: StringBuilder): String =
            builder.append(first).append(second).toString()

        /** builder + first + second + third. */
        @JvmStatic
        fun appendThree(builder: StringBuilder, first: Any?, second: Any?, third: Any?): String =
            builder.append(first).append(second).append(third).toString()

        /** builder + first + second. */
        @JvmStatic
        fun concat(first: Any?, second: Any?, builder: StringBuilder): String = appendTwo(first, second, builder)

        @JvmStatic
        fun concat(first: Any?, second: Any?): String = "$first$second"

        @JvmStatic
        fun concatStrings(first: String?, second: String?): String = "$first$second"

        /** message + value. */
        @JvmStatic
        fun concatLong(value: Long, message: String?): String = "$message$value"

        /** message + value. */
        @JvmStatic
        fun concatInt(value: Int, message: String?): String = "$message$value"

        @JvmStatic
        fun format(format: String, vararg args: Any?): String = String.format(format, *args)

        /** The element [fromEnd] places from the end: 1 is the last. */
        @JvmStatic
        fun <T> getFromEnd(list: List<T>, fromEnd: Int): T = list[list.size - fromEnd]

        /** start + (end - start) * fraction. */
        @JvmStatic
        fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base
    }
}
