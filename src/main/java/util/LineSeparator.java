/*
 * Reads the system line separator once, falling back to a newline when the property is missing.
 */
package util;

public final class LineSeparator {
    public static final String lineSeparator = System.getProperty("line.separator", "\n");
}
