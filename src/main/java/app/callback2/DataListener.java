/*
 * Loading-view callbacks that deliver a new item list, a visibility flag and a state flag.
 */
package app.callback2;

import com.lc.lib.base.kotlin.LoadView;

import java.util.ArrayList;

public interface DataListener extends LoadView {

    void onItemsChanged(ArrayList items);

    void onVisibilityChanged(boolean visibility);

    void onStateChanged(boolean state);
}
