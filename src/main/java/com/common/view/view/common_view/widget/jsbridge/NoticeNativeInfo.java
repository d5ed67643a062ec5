package com.common.view.view.common_view.widget.jsbridge;

/**
 * A notice a web page sends to the native side: the action it asks for and the parameter text that
 * came with it.
 */
public final class NoticeNativeInfo {
    private final String action;
    private final String param;

    public NoticeNativeInfo(String action, String param) {
        this.action = action;
        this.param = param;
    }

    public static NoticeNativeInfo of(String action, String param) {
        return new NoticeNativeInfo(action, param);
    }

    public String getAction() {
        return action;
    }

    public String getParam() {
        return param;
    }
}
