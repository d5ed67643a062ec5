/*
 * Orders comparables by b.compareTo(a), the reverse of natural order; reversed returns
 * NaturalOrderComparator.
 */
package comparators

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
