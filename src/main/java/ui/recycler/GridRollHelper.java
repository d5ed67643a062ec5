/*
 * Roll helper whose layout manager is a GridLayoutManager.
 */
package ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridRollHelper extends BaseRollHelper<GridLayoutManager> {
}
