/*
 * Shares one FunctionConfig through a static volatile instance slot.
 */
package app.settings;

public final class FunctionConfigHolder {
    public static volatile FunctionConfigHolder instance;

    public FunctionConfig config;
}
