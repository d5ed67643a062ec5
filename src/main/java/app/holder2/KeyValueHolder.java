/*
 * Mutable pair of a string key and an untyped value, with no checks.
 */
package app.holder2;

public final class KeyValueHolder {
    public String key;
    public Object value;
}
