package app.task4

/**
 * The queue a timed item belongs to, known by its label in the task log.
 */
open class ItemOwner(val label: String)
