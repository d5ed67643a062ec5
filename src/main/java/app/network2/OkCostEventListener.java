/*
 * Records, for each OkHttp call, the elapsed-realtime timestamp of its call, DNS, connect, TLS,
 * request and response events in an OkCost record. Records live in one static map keyed by the
 * call's hashCode. Every listener instance, one per call from the factory, and any other code
 * reach the same record through costOf. Each callback overwrites only its own field, so a repeated
 * event keeps the latest time.
 */
package app.network2;

import android.os.SystemClock;

import com.lc.lib.http.log.OkCost;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;

public final class OkCostEventListener extends EventListener {
	/**
	 * Keyed by the hashCode rather than by the call object, so two calls with equal hash codes
	 * share one record.
	 */
	public static final ConcurrentHashMap<Integer, OkCost> costsByCall = new ConcurrentHashMap<>(128);

	/**
	 * Looks up the call's record and creates and registers an empty one on first lookup, so
	 * whichever event fires first creates it. A null call gets a fresh OkCost that is not
	 * registered, so timestamps written to it are lost.
	 */
	public static OkCost costOf(okhttp3.Call okHttpCall) {
		ConcurrentHashMap<Integer, OkCost> costs = costsByCall;
		if (okHttpCall == null) {
			return new OkCost();
		}
		OkCost c = null;
		try {
			c = costs.get(okHttpCall.hashCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c == null) {
			c = new OkCost();
			try {
				costs.put(okHttpCall.hashCode(), c);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return c;
	}


	@Override
	public void callEnd(okhttp3.Call call) {
		costOf(call).callEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void callFailed(okhttp3.Call call, IOException ioe) {
		// OkHttp reports callFailed instead of callEnd for a failed call, so a failed call gets
		// this field stamped and callEnd left as it was.
		costOf(call).callFailed = SystemClock.elapsedRealtime();
	}

	@Override
	public void callStart(okhttp3.Call call) {
		// elapsedRealtime counts milliseconds since boot, including deep sleep, so durations come
		// from differences between fields. For example, dnsStart 1000 and dnsEnd 1040 mean 40 ms
		// of DNS lookup.
		costOf(call).callStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void connectEnd(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
		costOf(call).connectEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void connectFailed(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
			Protocol protocol, IOException ioe) {
		costOf(call).connectFailed = SystemClock.elapsedRealtime();
	}

	@Override
	public void connectStart(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
		costOf(call).connectStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void connectionAcquired(okhttp3.Call call, Connection connection) {
		costOf(call).connectionAcquired = SystemClock.elapsedRealtime();
	}

	@Override
	public void connectionReleased(okhttp3.Call call, Connection connection) {
		costOf(call).connectionReleased = SystemClock.elapsedRealtime();
	}

	@Override
	public void dnsEnd(okhttp3.Call call, String domainName, List<InetAddress> inetAddressList) {
		costOf(call).dnsEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void dnsStart(okhttp3.Call call, String domainName) {
		// An event that never fires leaves its field unchanged. For example, the DNS and connect
		// fields stay unset when OkHttp reuses a pooled connection.
		costOf(call).dnsStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void requestBodyEnd(okhttp3.Call call, long byteCount) {
		costOf(call).requestBodyEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void requestBodyStart(okhttp3.Call call) {
		costOf(call).requestBodyStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void requestHeadersEnd(okhttp3.Call call, Request request) {
		costOf(call).requestHeadersEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void requestHeadersStart(okhttp3.Call call) {
		costOf(call).requestHeadersStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void responseBodyEnd(okhttp3.Call call, long byteCount) {
		costOf(call).responseBodyEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void responseBodyStart(okhttp3.Call call) {
		costOf(call).responseBodyStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void responseHeadersEnd(okhttp3.Call call, okhttp3.Response response) {
		costOf(call).responseHeadersEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void responseHeadersStart(okhttp3.Call call) {
		costOf(call).responseHeadersStart = SystemClock.elapsedRealtime();
	}

	@Override
	public void secureConnectEnd(okhttp3.Call call, Handshake handshake) {
		// Set only for TLS connections, so secureConnectStart and secureConnectEnd stay unset on
		// plain HTTP calls.
		costOf(call).secureConnectEnd = SystemClock.elapsedRealtime();
	}

	@Override
	public void secureConnectStart(okhttp3.Call call) {
		costOf(call).secureConnectStart = SystemClock.elapsedRealtime();
	}
}
