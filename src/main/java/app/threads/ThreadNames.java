/*
 * Shared named loggers, each created from a fixed tag when the interface is initialized.
 */
package app.threads;

import logging.Logger;

public interface ThreadNames
{
    Logger network = Logger.forTag("network");

    Logger task = Logger.forTag("task");

    Logger util = createUtilLogger();

    /**
     * Also creates an "img" logger and discards it before returning the "util" one.
     */
    static Logger createUtilLogger() {
        Logger.forTag("img");
        return Logger.forTag("util");
    }

    Logger lfCallback = Logger.forTag("LfCallback");

    Logger parse = Logger.forTag("parse");

    Logger framework = Logger.forTag("framework");
}
