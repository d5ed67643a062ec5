/*
 * Holds the integer resource identifier of the app_name string.
 */
package com.lc.play.sdk;

public final class R$string {

    public static int app_name = 2131755054;
}
