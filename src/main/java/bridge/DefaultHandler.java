/*
 * Ignores the incoming data and answers every call with one fixed string.
 */
package bridge;

/**
 * 默认响应处理
 */
public final class DefaultHandler implements MessageHandler {

    @Override
    public void handle(String data, JsResponse response) {
        response.respond("DefaultHandler response data");
    }

}
