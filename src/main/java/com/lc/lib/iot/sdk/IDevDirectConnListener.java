/*
 * Declares no methods, so any class can implement it without providing anything.
 */
package com.lc.lib.iot.sdk;

public interface IDevDirectConnListener {
}
