/*
 * An empty final class with no members; it cannot be extended.
 */
package com.mm.android.lc.http.response;

public final class HttpResponseMarkerA {
}
