/*
 * Protocol key bound to a remote address, with no fields of its own.
 */
package event2;

import app.protocol.key.ProtocolKey;

public final class TextResponse extends ProtocolKey {

    public TextResponse(String remoteAddress) {
        super(remoteAddress);
    }
}
