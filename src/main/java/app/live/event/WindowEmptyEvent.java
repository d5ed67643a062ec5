package app.live.event;

/**
 * Tells the window observers (JalroNixWindowObserver) that a play window has become empty.
 */
public final class WindowEmptyEvent {
}
