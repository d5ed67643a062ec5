/*
 * Stateless value type: any two instances are equal, hashCode returns the constant 0 to match
 * that, and toString returns one fixed text. Both constructors do nothing, and the int argument is
 * ignored.
 */
package app.listener;

public final class ImageListener {

    public ImageListener() {
    }

    public ImageListener(int flags) {
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ImageListener)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "LcImageListener(fail=null, success=null, progress=null)";
    }
}
