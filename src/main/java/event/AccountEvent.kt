package event

import app.protocol.key.ProtocolKey

/**
 * An app-wide notice about the account (e.g. "fromUpdatePWD" once the password is changed), posted
 * on the EventBus like the other protocol keys.
 */
class AccountEvent(action: String) : ProtocolKey(action)
