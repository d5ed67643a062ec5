/*
 * Exposes a fixed identifier string as an IdentifiedRef whose reference is zero.
 */
package app.model3;

import app.iot.IdentifiedRef;

public final class FixedIdentifier implements IdentifiedRef {
	public final String identifier;

	public FixedIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Override
	public final String getIdentifier() {
		return identifier;
	}

	@Override
	public final Integer getRef() {
		return 0;
	}
}
