package app.network2;

import kotlinx.serialization.AppHelpers;

import okhttp3.EventListener;

public final class OkCostEventListenerFactory implements EventListener.Factory {
	@Override
	public EventListener create(okhttp3.Call call) {
		// When AppHelpers.logEnabled is false every call gets the shared no-op listener and records no timings.
		return AppHelpers.logEnabled ? new OkCostEventListener() : EventListener.NONE;
	}
}
