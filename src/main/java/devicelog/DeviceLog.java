package devicelog;

import logging.Logger;

/**
 * The device module's log.
 */
public final class DeviceLog {
    public static final Logger LOGGER = Logger.forTag("device");

    private DeviceLog() {
    }
}
