/*
 * Orders comparables by their own compareTo; reversed returns the singleton ReverseOrderComparator
 * rather than a new wrapper.
 */
package comparators

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
