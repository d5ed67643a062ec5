/*
 * Reports an operation's outcome: a result object or an exception.
 */
package net.melsatia;

public interface ResultCallback {
    void onSuccess(Object obj);

    void onError2(Exception exc);
}
