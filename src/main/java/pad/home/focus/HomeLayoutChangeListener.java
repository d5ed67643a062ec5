/*
 * One-shot layout listener: after the RecyclerView's next layout pass it focuses the item view at
 * a stored adapter position and records that position on the layout manager. It then unregisters
 * itself.
 */
package pad.home.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.pad.home.views.HomeGridLayoutManager;

public final class HomeLayoutChangeListener implements View.OnLayoutChangeListener {
    
    public final HomeGridLayoutManager layoutManager;
    public final int position;
    public final RecyclerView recyclerView;

    public HomeLayoutChangeListener(HomeGridLayoutManager layoutManager, int position, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // findViewByPosition returns null when that position is not laid out. In that case neither
        // the focus nor focusedPosition changes.
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            targetView.requestFocus();
            layoutManager.focusedPosition = (position);
        }
        // Removal runs whether or not a view was found, so each registration fires at most once.
        recyclerView.removeOnLayoutChangeListener(this);
    }
}
