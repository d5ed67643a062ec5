package childwindow

/**
 * The listener of a child play window's gestures (LCChildGestureLayout.childWindowListener).
 */
interface ChildWindowListener
