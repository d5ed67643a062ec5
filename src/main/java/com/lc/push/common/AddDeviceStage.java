/*
 * Declares an enum with no constants, so it has no values to use.
 */
package com.lc.push.common;

public enum AddDeviceStage {
    ;
}
