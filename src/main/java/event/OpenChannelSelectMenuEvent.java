/*
 * Event with no fields, so any two instances are equal and all of them hash to the constant 1237.
 */
package event;

public final class OpenChannelSelectMenuEvent {
    public OpenChannelSelectMenuEvent() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenChannelSelectMenuEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "OpenChannelSelectMenuEvent(winId=0, isOpen=false)";
    }

    /**
     * Ignores its argument, so it builds the same event as the no-argument constructor.
     */
    public OpenChannelSelectMenuEvent(int i) {
    }
}
