/*
 * Base for named items that carry an enabled flag, an owner and a last time, with a duration
 * supplied by subclasses.
 */
package app.task4

abstract class TimedItem(val name: String, val enabled: Boolean)
{
    var owner: ItemOwner? = null
    var lastTime: Long = -1L

    final override fun toString(): String
    {
        return name
    }

    abstract fun getDuration(): Long
}
