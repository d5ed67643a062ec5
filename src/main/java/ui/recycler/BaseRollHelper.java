/*
 * Shared state of a roll helper: its context, roll listener, adapter and a layout manager whose
 * type each subclass fixes.
 */
package ui.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.view.common_view.widget.roll.BaseCommonAdapter;
import com.common.view.view.common_view.widget.roll.CommonRoll;

public abstract class BaseRollHelper<S extends RecyclerView.LayoutManager> {
    public Context context;
    public CommonRoll rollListener;
    public BaseCommonAdapter adapter;
    public S layoutManager;
}
