package bridge;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

/**
 * The %s in handleMessageScript sits inside single quotes, so an unescaped single quote in the
 * json ends the js string early.
 */
public final class BridgeConstants {

    /**
     * native从js端拉取消息队列时使用的url
     */
    public static final String fetchQueueUrl = TransitionInterpolator.concat("yy://return/", "_fetchQueue/");

    /**
     * native向js分发消息的脚本模板, %s为消息的json字符串
     */
    public static final String handleMessageScript =
            "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

}
