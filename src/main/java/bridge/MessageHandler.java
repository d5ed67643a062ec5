/*
 * Contract for native code that receives a bridge message's data string.
 */
package bridge;

public interface MessageHandler {
    /**
     * 处理js传给native的字符串数据, 处理完后通过response把结果回传给js
     */
    void handle(String data, JsResponse response);
}
