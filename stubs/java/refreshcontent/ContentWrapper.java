// Part of the SmartRefreshLayout v1 stand-in: holds the layout's content view (the list it wraps).
package refreshcontent;

import android.view.View;
import android.widget.AbsListView;

public class ContentWrapper {
    public final View contentView;

    public ContentWrapper(View contentView) {
        this.contentView = contentView;
    }

    /** True while the content can still scroll towards its top (direction -1) or bottom (1). */
    public boolean canScroll(int direction) {
        return contentView.canScrollVertically(direction);
    }

    /** Scrolls the content by dy pixels. */
    public void scrollContentBy(int dy) {
        if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).scrollListBy(dy);
        } else {
            contentView.scrollBy(0, dy);
        }
    }
}
