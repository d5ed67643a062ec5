/*
 * Holds a protocol key as a single immutable name string.
 */
package app.protocol.key;

/***
 * 协议 key
 *
 */
public class ProtocolKey {
    public final String name;

    public ProtocolKey(String name) {
        this.name = name;
    }

}
