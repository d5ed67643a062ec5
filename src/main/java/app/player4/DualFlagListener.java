/*
 * Two-flag listener whose static helper ignores mask and always reports killBoth false and ok
 * true.
 */
package app.player4;

public interface DualFlagListener {
    void onFlags(boolean killBoth, boolean ok);

    final class DualFlagListenerDefaults {
        public static void onFlags(DualFlagListener listener, int mask) {
            listener.onFlags(false, true);
        }
    }
}
