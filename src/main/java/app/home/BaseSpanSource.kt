/*
 * Base SpanEntity whose getSpan returns its argument unchanged unless a subclass overrides it.
 */
package app.home

abstract class BaseSpanSource : SpanEntity {
    override fun getSpan(i: Int): Int {
        return i
    }
}
