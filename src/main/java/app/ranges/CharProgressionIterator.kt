/*
 * Yields chars from code 1, adding end at each step, and stops after yielding the code of first;
 * with first code 5 and end 2 it gives 1, 3, 5.
 */
package app.ranges

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, val end: Int) : CharIterator() {
    private val start: Int = first.toInt()
    private var hasRemaining = if (end > 0) 1 <= start else 1 >= start
    private var next = if (hasRemaining) 1 else start
    override fun hasNext() = hasRemaining

    override fun nextChar(): Char {
        val value = next
        if (value == start) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += end
        }
        return value.toChar()
    }
}
