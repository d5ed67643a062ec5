package push;

import android.text.TextUtils;

import java.util.HashMap;

import mqtt2.MqttMessageListener;
import event.PushEvent;
import push.parse.PushMessageParser;

/**
 * Where pushed messages come in: the listener of the MQTT push topic (and of any message handed
 * to receive). Each message goes to the push parser, and the handler it yields does the work.
 * handlers keeps those handlers by message until a notification click clears them.
 */
public class MessageReceiver implements MqttMessageListener {

    /** The handlers of the messages received since the last notification click, by message text. */
    public static final HashMap<String, PushEvent> handlers = new HashMap<>();

    @Override
    public void onMessage(String topic, String message) {
        receive(message);
    }

    /**
     * Parses one pushed message and runs its handler. An empty message is ignored.
     */
    public static void receive(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (PushMessageParser.instance == null) {
            synchronized (PushMessageParser.class) {
                if (PushMessageParser.instance == null) {
                    PushMessageParser.instance = new PushMessageParser();
                }
            }
        }
        PushEvent event = PushMessageParser.parse(message);
        synchronized (handlers) {
            handlers.put(message, event);
        }
        event.doHandler();
    }
}
