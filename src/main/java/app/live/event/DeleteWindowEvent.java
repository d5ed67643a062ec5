package app.live.event;

/**
 * Tells the window observers (JalroNixWindowObserver) that a play window was deleted.
 */
public final class DeleteWindowEvent {
}
