/*
 * Turns a raw push payload string into a PushEvent handler. Empty or unparsed input yields a
 * MessageDispatchHandler that holds only the text. JSON with a msgType and a skip that is empty or
 * brace-wrapped becomes a ContentMessageHandler. Anything else is parsed into a PushMessageImpl,
 * offered to at most one interceptor from the shared InterceptorRegistry, and wrapped in a
 * SkipActionHandler unless that interceptor consumes it. The registry singleton is created lazily
 * here.
 */
package push.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lc.push.bean.PushMessage;
import com.lc.push.bean.PushMessageImpl;
import com.lc.push.handler.impl.ContentMessageHandler;
import com.lc.push.handler.impl.MessageDispatchHandler;
import com.lc.push.handler.impl.SkipActionHandler;
import com.lc.push.message.NotificationBody;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;

import app.core.JsonUtil;

import app.notify.intercept.InterceptorRegistry;

import app.notify.intercept.NotifyInterceptor;

import event.PushEvent;

/**
 * 消息解析
 */
public final class PushMessageParser {

    public volatile static PushMessageParser instance;

    public static PushEvent parse(String message) {

        // The dispatch handler is the fallback result for empty input, a null parse and
        // intercepted notifications, and it always carries the original text.
        MessageDispatchHandler pushEvent = new MessageDispatchHandler();
        pushEvent.message = message;

        if (!TextUtils.isEmpty(message)) {
            JSONObject json = (JSONObject) JsonUtil.fromJson(message, JSONObject.class);
            if (json == null) {
                return pushEvent;
            } else {
                String msgType = json.getString("msgType");
                String skip = json.getString("skip");
                long time = json.getLongValue("time");

                if (!TextUtils.isEmpty(msgType)) {

                    // Content messages need a msgType plus a skip that is empty or starts with "{"
                    // and ends with "}". For example, skip "{\"a\":1}" qualifies, while skip
                    // "detail" falls through to notification parsing.
                    if ((TextUtils.isEmpty(skip) || !TextUtils.isEmpty(skip) && skip.startsWith("{") && skip.endsWith("}"))) {
                        ContentMessageHandler messageHandler = new ContentMessageHandler();
                        messageHandler.content = message;
                        messageHandler.setTimestamp(time);
                        return messageHandler;
                    }
                }

                PushMessageImpl notificationMessage = new PushMessageImpl();
                // Notification fields come from a second parse of the same text; msgSource takes
                // alert through getString, so an object alert arrives as its JSON text.
                JSONObject data = (JSONObject) JsonUtil.fromJson(message, JSONObject.class);

                if (data != null) {
                    notificationMessage.setMsgType(data.getString("msgType"));
                    notificationMessage.setTime(data.getLongValue("time"));
                    notificationMessage.setSkip(data.getString("skip"));
                    notificationMessage.setMsgSource(data.getString("alert"));
                    notificationMessage.setTitle(data.getString("title"));

                    JSONObject jsonObject = data.getJSONObject("alert");
                    if (jsonObject != null) {
                        String body = jsonObject.getString("body");
                        String title = "未知报警";
                        String content = "未知报警";
                        String extra = "";
                        NotificationBody messageBody = null;

                        // A multi-line body is split into title, content and extra, and missing
                        // parts keep the defaults. For example, "Door\nOpened" gives title "Door",
                        // content "Opened" and extra "". A single-line body becomes the content
                        // under the default title, and an empty body leaves the notification body
                        // null.
                        if (!TextUtils.isEmpty(body)) {
                            if (body.contains("\n")) {
                                String[] split = body.split("\n");
                                title = split[0];
                                if (split.length > 1) {
                                    content = split[1];
                                }
                                if (split.length > 2) {
                                    extra = split[2];
                                }
                            } else {
                                content = body;
                            }
                            messageBody = new NotificationBody(title, content, extra);
                        }
                        notificationMessage.setBody(messageBody);
                    }
                    notificationMessage.setMsg(message);

                }

                // The registry is created on first use; checking again inside the lock stops two
                // threads from each creating one.
                if (InterceptorRegistry.instance == null) {
                    synchronized (InterceptorRegistry.class) {
                        if (InterceptorRegistry.instance == null) {
                            InterceptorRegistry.instance = new InterceptorRegistry();
                        }
                    }
                }
                InterceptorRegistry interceptorRegistry = InterceptorRegistry.instance;
                boolean isIntercept = false;
                if (!TextUtils.isEmpty(notificationMessage.skip())) {
                    // the first interceptor whose key occurs in the skip value decides
                    Map.Entry matched = null;
                    // Matching is a substring test, so key "door" matches skip "frontdoor/open";
                    // the map's iteration order decides which key wins when several match.
                    Iterator iterator = interceptorRegistry.interceptors.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (entry != null && notificationMessage.skip().contains((CharSequence) entry.getKey())) {
                            matched = entry;
                            break;
                        }
                    }
                    if (matched != null) {
                        Class interceptorClass = (Class) matched.getValue();
                        try {
                            // Interceptor classes need a public constructor taking a PushMessage.
                            // Any reflection or interceptor failure is printed and treated as not
                            // intercepted, so the message still reaches SkipActionHandler.
                            Constructor constructor = interceptorClass.getConstructor(PushMessage.class);
                            if (constructor != null) {
                                NotifyInterceptor interceptor = (NotifyInterceptor) constructor.newInstance(notificationMessage);
                                if (interceptor != null) {
                                    isIntercept = interceptor.interceptNotifyMessage();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An intercepted notification gets the plain dispatch handler, which carries only
                // the raw text and not the parsed message.
                if (isIntercept) {
                    return pushEvent;
                } else {
                    return new SkipActionHandler(notificationMessage);
                }
            }
        }
        return pushEvent;
    }

}
