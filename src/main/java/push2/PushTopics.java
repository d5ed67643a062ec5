/*
 * Calls Logger.forTag for aliPush and mqtt, then keeps only the msg logger as msgLogger.
 */
package push2;

import logging.Logger;

public interface PushTopics {
    static Logger initPushLogger() {
        Logger.forTag("aliPush");
        Logger.forTag("mqtt");
        return Logger.forTag("msg");
    }

    Logger msgLogger = PushTopics.initPushLogger();

}
