/*
 * One-method boolean callback, with a static helper that forces the result to false when bit 0 of
 * flags is set.
 */
package app.player4;

public interface BooleanCallback<T> {
    void onResult(boolean ready);

    final class BooleanCallbackDefaults {
        public static void onResult(BooleanCallback cb, boolean result,
                                    int flags) {
            // Example: flags 1 with result true gives false, while flags 2 passes true through
            // unchanged.
            boolean effective = (flags & 0x1) != 0 ? false : result;
            cb.onResult(effective);
        }
    }
}
