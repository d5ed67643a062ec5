/*
 * Writes MQTT log text through the shared MqttLogTags logger, splitting long messages so that no
 * single entry exceeds 2000 characters.
 */
package mqtt.log;

public final class MqttLogWriter {

    public final void logInfo(String msg) {

        if (msg != null) {

            // Halving recursively keeps each piece at or under 2000 characters; a 5000-character
            // message becomes four pieces of 1250. Both entry points split through logError, and a
            // null message is passed on as is.
            if (msg.length() > 2000) { //超过2000截取

                logError(msg.substring(0, msg.length() / 2));
                logError(msg.substring(msg.length() / 2));
                return;

            }

        }
        MqttLogTags.logger.error(msg);

    }

    public final void logError(String msg) {

        if (msg != null) {
            if (msg.length() > 2000) { //超过2000截取
                logError(msg.substring(0, msg.length() / 2));
                logError(msg.substring(msg.length() / 2));
                return;
            }
        }
        MqttLogTags.logger.info(msg);
    }
}
