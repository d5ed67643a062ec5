/*
 * Holds the shared logger, tagged "mqtt", that MqttLogWriter writes through.
 */
package mqtt.log;

import logging.Logger;

public interface MqttLogTags {

    Logger logger = Logger.forTag("mqtt");

}
