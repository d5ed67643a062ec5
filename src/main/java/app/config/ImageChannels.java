/*
 * Exposes one shared constant Logger, created with the tag "lc_image".
 */
package app.config;

import logging.Logger;

public interface ImageChannels {
    Logger imageChannel = Logger.forTag("lc_image");
}
