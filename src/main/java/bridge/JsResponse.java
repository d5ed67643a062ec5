package bridge;

/**
 * Sends a handler's answer back to the web page that called it.
 */
public interface JsResponse {
    void respond(String data);
}
