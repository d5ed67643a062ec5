package app.ranges

internal fun IntProgression.withStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if ((this@withStep.step > 0)) step else -step)
}

/**
 * Creates a range from [this] value up to, but not including, the [to] value.
 * Returns an empty range if [to] is [Int.MIN_VALUE].
 */
public fun Int.downToRange(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
