package playback;

/**
 * A list item: its entry and the view type the adapter shows it with.
 */
public final class RecordItem<T> {
    public final T entry;
    public final int type;

    public RecordItem(T entry, int type) {
        this.entry = entry;
        this.type = type;
    }
}
