package app.live.event;

/**
 * Tells the window observers (JalroNixWindowObserver) that two play windows swapped places.
 */
public final class SwapCellWindowEvent {
}
