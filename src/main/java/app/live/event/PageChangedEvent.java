package app.live.event;

/**
 * Tells the window observers (JalroNixWindowObserver) that the page of play windows changed.
 */
public final class PageChangedEvent {
}
