package com.common.view.view.common_view.widget.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import bridge.BridgeConstants;
import bridge.BridgeMessage;
import bridge.DefaultHandler;
import bridge.JsResponse;
import bridge.MessageHandler;

/**
 * WebView with a JavaScript bridge: the page queues messages and signals them with a "yy://"
 * navigation; the web view client hands those URLs here, the queue is fetched, each message goes to
 * the handler registered under its name (DefaultHandler when none), and each handler's answer is
 * sent back to the page for the message's callback.
 */
public class BridgeWebView extends WebView {
    public static final String SCHEME = "yy://";
    private static final String FETCH_QUEUE_SCRIPT = "javascript:WebViewJavascriptBridge._fetchQueue();";

    private final Map<String, MessageHandler> messageHandlers = new HashMap<>();
    private final MessageHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The page's messages named handlerName go to handler. */
    public void registerHandler(String handlerName, MessageHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** The registered handlers by name (a page being released removes its handlers here). */
    public Map<String, MessageHandler> getMessageHandlers() {
        return messageHandlers;
    }

    public MessageHandler getHandler(String handlerName) {
        MessageHandler handler = messageHandlers.get(handlerName);
        return handler != null ? handler : defaultHandler;
    }

    /** True for the bridge's own navigations, which the web view client must not load. */
    public static boolean isBridgeUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    /**
     * A bridge URL from the page: "yy://return/_fetchQueue/DATA" carries the queued messages,
     * any other asks for them.
     */
    public void handleBridgeUrl(String url) {
        if (url.startsWith(BridgeConstants.fetchQueueUrl)) {
            dispatchMessages(url.substring(BridgeConstants.fetchQueueUrl.length()));
        } else {
            flushMessageQueue();
        }
    }

    /** Asks the page for its queued messages. */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(FETCH_QUEUE_SCRIPT);
        }
    }

    /** Runs the handler of each message in the JSON array and answers its callback. */
    public void dispatchMessages(String data) {
        for (BridgeMessage message : BridgeMessage.parseList(data)) {
            if (!TextUtils.isEmpty(message.responseId)) {
                continue;
            }
            final String callbackId = message.callbackId;
            JsResponse response = responseData -> {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                BridgeMessage answer = new BridgeMessage();
                answer.responseId = callbackId;
                answer.responseData = responseData;
                sendToPage(answer);
            };
            getHandler(message.handlerName).handle(message.data, response);
        }
    }

    private void sendToPage(BridgeMessage message) {
        String json = message.toJson();
        if (json == null) {
            return;
        }
        String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
        final String script = String.format(BridgeConstants.handleMessageScript, escaped);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(script);
        } else {
            post(() -> loadUrl(script));
        }
    }
}
