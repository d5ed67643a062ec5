/*
 * Marker value type whose equals returns true for the identical instance and false for any object
 * that is not a NullValue.
 */
package app.value;

public final class NullValue {

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof NullValue) {
            NullValue other = (NullValue)object;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
