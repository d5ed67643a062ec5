package com.lc.lib.http.bean;

/**
 * Base of the IoT request wrappers that are sent: the channel id as a number.
 */
public abstract class BaseParamWrapper {

    /** A channel id (number or digits) as an Integer; null when there is none or it is not a number. */
    protected Integer channelIdParser(Object channelId) {
        if (channelId instanceof Integer) {
            return (Integer) channelId;
        }
        if (channelId instanceof Number) {
            return ((Number) channelId).intValue();
        }
        if (channelId == null) {
            return null;
        }
        try {
            return Integer.valueOf(channelId.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
