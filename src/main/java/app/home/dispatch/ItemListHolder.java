/*
 * Process-wide singleton built in the static initializer that holds a mutable raw ArrayList of
 * items.
 */
package app.home.dispatch;

import java.util.ArrayList;

public final class ItemListHolder {

    public static final ItemListHolder INSTANCE;

    public ArrayList items;

    static {
        ItemListHolder holder = new ItemListHolder();
        holder.items = new ArrayList();
        INSTANCE = holder;
    }
}
