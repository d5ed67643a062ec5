package app.network2;

import kotlinx.serialization.i_2;

import okhttp3.EventListener;

public final class OkCostEventListenerFactory implements EventListener.Factory {
	@Override
	public EventListener create(okhttp3.Call call) {
		// When i_2.logEnabled is false every call gets the shared no-op listener and records no timings.
		return i_2.logEnabled ? new OkCostEventListener() : EventListener.NONE;
	}
}
