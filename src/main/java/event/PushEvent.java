package event;

/**
 * One parsed push message, ready to be acted on: doHandler does what the message asks.
 */
public interface PushEvent {
    void doHandler();
}
