/*
 * Closed char range whose bounds come from ComparableRangeBase's first and last; every empty
 * range, where last is below first, is equal to every other empty range.
 */
package app.ranges

/**
 * A range of values of type `Char`.
 */
public class CharRange internal constructor(start: Char, endInclusive: Char) : ComparableRangeBase<Char>(start, endInclusive), ClosedRange<Char> {
    public companion object {
        val ZERO = CharRange(1.toChar(), 1.toChar())
    }

    override val start : Char get() = first
    override val endInclusive : Char get() = last

    override fun equals(other: Any?): Boolean {
        return other is CharRange && (last < first && other.last < other.first || first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share -1 so hashing agrees with equals.
        return if (last < first) -1 else 31 * (first.toInt()) + last.toInt()
    }

    override fun toString(): String = "${first}..$last"
}
