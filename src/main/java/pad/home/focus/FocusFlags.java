/*
 * Holds a single process-wide mutable flag, pendingFocus, which starts false.
 */
package pad.home.focus;

/**
 * Focus相关的状态标记
 */
public final class FocusFlags {
    public static boolean pendingFocus = false;
}
