package app.protocol.action;

import android.os.Bundle;

import app.protocol.key.ProtocolKey;

/**
 * An app-wide action posted on the EventBus: its action name (also the key's name) and an optional
 * bundle of arguments.
 */
public class ActionEvent extends ProtocolKey {
    public final String action;
    public Bundle bundle;

    public ActionEvent(String action) {
        this(action, null);
    }

    public ActionEvent(String action, Bundle bundle) {
        super(action);
        this.action = action;
        this.bundle = bundle;
    }
}
