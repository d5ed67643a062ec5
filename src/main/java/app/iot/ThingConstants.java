/*
 * Holds the shared "iot-thing" logger used by thing-model lookups.
 */
package app.iot;

import logging.Logger;

public abstract interface ThingConstants {
    public static final Logger LOGGER = Logger.forTag("iot-thing");
}
