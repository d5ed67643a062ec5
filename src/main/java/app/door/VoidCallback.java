/*
 * Callback for requests with a Void result, adding nothing to NetworkTaskCallback.
 */
package app.door;

import task2.NetworkTaskCallback;

public final class VoidCallback extends NetworkTaskCallback<Void> {
}
