/*
 * List adapter contract that adds grouping: each row position maps to a header id and a header
 * view.
 */
package app.sticky;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyHeaderAdapter extends ListAdapter {
    public long getHeaderId(int position);

    public View getHeaderView(int position, View convertView, ViewGroup parent);
}
