/*
 * Callback that receives each event's payload together with the notifier that delivered it.
 */
package app.events;

public interface EventListener {
    void onEvent(EventNotifier notifier, Object data);
}
