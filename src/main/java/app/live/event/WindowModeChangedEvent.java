package app.live.event;

/**
 * Tells the window observers (JalroNixWindowObserver) that a play window's mode changed.
 */
public final class WindowModeChangedEvent {
}
