/*
 * List adapter contract that also gives a header view and header id per position.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface ItemListAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);
    long getHeaderId(int position);
}
