package app.ranges

/**
 * The bounds of a range of comparable values: its first and its last value.
 */
open class ComparableRangeBase<T : Comparable<T>>(val first: T, val last: T)
