package app.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row's holder: the row view (convertView), kept in its tag, and its child views found by
 * id once.
 */
public final class ViewHolder {
    public final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutResId) {
        convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or of a row inflated from the layout when there is none. */
    public static ViewHolder get(Context context, ViewGroup parent, View convertView, int layoutResId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutResId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
