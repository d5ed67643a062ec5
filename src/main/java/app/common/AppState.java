/*
 * Exposes one string and one int as mutable static fields shared across the process.
 */
package app.common;

public final class AppState {

    public static String stringValue;
    public static int intValue;
}
