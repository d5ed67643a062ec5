/*
 * Wraps a Paho internal Token and waits on it synchronously. The no-argument constructor leaves
 * internalToken null, so waitForCompletion needs the logContext constructor or an assigned token
 * first. waitForCompletion synchronises on the token's e object and waits there, then decides from
 * b, g and h whether to return or throw.
 */
package mqtt;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.Token;

public class MqttToken {
    public Token internalToken;

    public MqttToken() {
        this.internalToken = null;
    }

    public MqttToken(final String logContext) {
        this.internalToken = new Token(logContext);
    }

    // Blocks on the token's lock until it completes or fails; with a positive timeout it waits at most once.
    public final void waitForCompletion(final long timeout) throws MqttException {
        Token token = this.internalToken;
        token.a.trace("org.eclipse.paho.client.mqttv3.internal.j", "waitForCompletion", "407",
                new Object[]{token.j, timeout, token});
        // The loop checks and waits while holding this monitor, which wait() requires.
        Object lock = token.e;
        synchronized (lock) {
            MqttException failure = token.h;
            token.a.traceWithCause("org.eclipse.paho.client.mqttv3.internal.j", "waitForResponse", "400",
                    new Object[]{token.j, timeout, token.d, token.b, failure == null ? "false" : "true", token.g, token},
                    failure);
            // If h is already set on entry, no wait happens and that exception is thrown straight
            // away.
            while (!token.b) {
                if (token.h == null) {
                    try {
                        token.a.trace("org.eclipse.paho.client.mqttv3.internal.j", "waitForResponse", "408",
                                new Object[]{token.j, timeout});
                        // With a timeout of zero or less, the wait is unbounded. A wakeup that
                        // leaves b false and h null loops back to wait again.
                        if (timeout <= 0L) {
                            token.e.wait();
                        } else {
                            token.e.wait(timeout);
                        }
                    } catch (InterruptedException e) {
                        // The interrupt is recorded in h rather than rethrown, so the check below
                        // throws it as an MqttException.
                        token.h = new MqttException(e);
                    }
                }
                // When b has become true, continue re-tests the loop condition and leaves the
                // loop.
                if (token.b) {
                    continue;
                }
                MqttException error = token.h;
                if (error != null) {
                    token.a.traceWithCause("org.eclipse.paho.client.mqttv3.internal.j", "waitForResponse", "401",
                            null, error);
                    throw token.h;
                }
                // With a positive timeout, the loop gives up after one wait and leaves the result
                // checks below to decide.
                if (timeout > 0L) {
                    break;
                }
            }
        }
        token.a.trace("org.eclipse.paho.client.mqttv3.internal.j", "waitForResponse", "402",
                new Object[]{token.j, token.g});
        // This branch covers the case where a timed wait ended with neither b nor g set. It stores
        // the new exception in h before throwing, so later calls see the same failure.
        if (token.g == null && !token.b) {
            token.a.trace("org.eclipse.paho.client.mqttv3.internal.j", "waitForCompletion", "406",
                    new Object[]{token.j, token});
            throw token.h = new MqttException(32000);
        }
        // Even when b is true, an exception left in h still fails the call.
        MqttException result = token.h;
        if (result != null) {
            throw result;
        }
    }
}
