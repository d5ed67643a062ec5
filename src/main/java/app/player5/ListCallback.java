package app.player5;

import java.util.LinkedList;

/** Receives a list of items. */
public interface ListCallback<T> {
    /**
     * The list is raw, so T is not checked against the items.
     */
    void onItemsLoaded(LinkedList items);
}
