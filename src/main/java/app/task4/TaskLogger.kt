package app.task4

import java.util.logging.Logger

/**
 * The task runner's log (java.util.logging), written at FINE level.
 */
object TaskLogger {
    @JvmField
    val logger: Logger = Logger.getLogger("TaskRunner")
}
