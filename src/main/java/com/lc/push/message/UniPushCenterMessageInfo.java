/*
 * Subclass of UniMessageInfo that adds public title, content and URL strings, plus a helper that
 * maps a type name to MsgType.
 */
package com.lc.push.message;

public class UniPushCenterMessageInfo extends UniMessageInfo {
    private static final long         serialVersionUID = 1L;
    public String  mTitle, mContentTitle, mUrl, mContent;

    /**
     * Matches case-insensitively against five names only: SystemMessage, UserPushMessage,
     * VideoMessage, CloudAlbum and SecurityMessage. Any other name, such as "IotMessage", returns
     * SystemMessage. A null argument throws NullPointerException at the first comparison.
     */
    public static MsgType convertStrToType(String string) {
        MsgType type = MsgType.SystemMessage;
        if (string.equalsIgnoreCase(type.name())) {
            return type;
        }
        type = MsgType.UserPushMessage;
        if (string.equalsIgnoreCase(type.name())) {
            return type;
        }
        type = MsgType.VideoMessage;
        if (string.equalsIgnoreCase(type.name())) {
            return type;
        }
        type = MsgType.CloudAlbum;
        if (string.equalsIgnoreCase(type.name())) {
            return type;
        }
        type = MsgType.SecurityMessage;
        if (string.equalsIgnoreCase(type.name())) {
            return type;
        }
        return MsgType.SystemMessage;
    }

}
