/*
 * Mutable record naming one server together with its host and port.
 */
package app.config2;

public final class ServerEndpoint {
    public String host;
    public int port;
    public String name;
}
