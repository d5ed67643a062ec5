/*
 * Remembers which swipe rows are open so recycled row views can be restored. In Multiple mode it
 * keeps a set of open positions; otherwise it keeps a single openPosition, with -1 meaning none.
 * ItemSwipeCallback updates that state as rows open and close, LayoutListener reapplies it when a
 * row is laid out, and SwipeHolder pairs the two for one row.
 */
package ui.swipe.state;

import com.tellaza.pad.playback.ui.swipe.SimpleSwipeListener;
import com.tellaza.pad.playback.ui.swipe.SwipeLayout;
import com.tellaza.pad.playback.ui.swipe.adapters.RecyclerSwipeAdapter;
import com.tellaza.pad.playback.ui.swipe.util.Attributes;

import java.util.HashSet;

public final class SwipeState {
  
  public RecyclerSwipeAdapter adapter;
  public Attributes.Mode mode;
  public int openPosition;
  public HashSet<SwipeLayout> swipeLayouts;
  public HashSet<Integer> openPositions;
  
  public final class ItemSwipeCallback extends SimpleSwipeListener {
    public int position;
    
    public ItemSwipeCallback(int position) {
      this.position = position;
    }
    
    @Override
    public final void onStartOpen(SwipeLayout layout) {
      // In Single mode, every other row starts closing as soon as one row begins to open, not only
      // after it has fully opened.
      if (mode == Attributes.Mode.Single) {
        for (SwipeLayout layout2 : swipeLayouts) {
          if (layout2 != layout) {
            layout2.close(true, true);
          }
        }
      }
    }
    
    @Override
    public final void onClose(SwipeLayout layout) {
      if (mode == Attributes.Mode.Multiple) {
        // The int is boxed, so this calls Set.remove(Object) and drops the position value.
        openPositions.remove(position);
      } else {
        openPosition = -1;
      }
    }
    
    @Override
    public final void onOpen(SwipeLayout layout) {
      if (mode == Attributes.Mode.Multiple) {
        openPositions.add(position);
      } else {
        for (SwipeLayout swipeLayout : swipeLayouts) {
          if (swipeLayout != layout) {
            swipeLayout.close(true, true);
          }
        }
        openPosition = position;
      }
    }
  }
  
  public final class LayoutListener implements SwipeLayout.OnLayoutListener {
    public int position;
    
    public LayoutListener(int position) {
      this.position = position;
    }
    
    @Override
    public final void onLayout(SwipeLayout layout) {
      if (mode == Attributes.Mode.Multiple) {
        if (openPositions.contains(position)) {
          // Restored without animation, since the row is being laid out for a position rather than
          // swiped.
          layout.open(false, false);
        } else {
          layout.close(false, false);
        }
        return;
      }
      if (openPosition != position) {
        layout.close(false, false);
      } else {
        layout.open(false, false);
      }
    }
  }
  
  public final class SwipeHolder {
    public LayoutListener listener;
    public ItemSwipeCallback callback;
  }
}
