/*
 * Protocol key for a remote address that carries a numeric code and a message text.
 */
package event2;

import app.protocol.key.ProtocolKey;

public final class TextRequest extends ProtocolKey {

    public int code;
    public String message;

    public TextRequest(String remoteAddress) {
        super(remoteAddress);
    }
}
