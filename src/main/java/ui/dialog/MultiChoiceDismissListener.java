/*
 * Click listener that dismisses the multi-choice dialog held by its callback when the trigger view
 * is clicked, then reports every click to the analytics tracker.
 */
package ui.dialog;

import android.view.View;

import app.callback.TypedCallback;

import com.lc.base.view.dialog.DHMultiChoiceDialog;
import com.lc.lib.ui.adapter.CommonRecyclerViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class MultiChoiceDismissListener implements View.OnClickListener {

    public final CommonRecyclerViewHolder holder;
    public final View triggerView;
    public final TypedCallback dialogRef;

    public MultiChoiceDismissListener(CommonRecyclerViewHolder holder, View view, TypedCallback typedCallback) {
        this.holder = holder;
        this.triggerView = view;
        this.dialogRef = typedCallback;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Matching is by view id, so any view sharing the trigger's id also dismisses the dialog.
        if (view.getId() == triggerView.getId()) {
            TypedCallback callback = dialogRef;
            if (callback != null) {
                holder.getAdapterPosition();
                // The callback's target must be a DHMultiChoiceDialog, or this cast throws
                // ClassCastException.
                DHMultiChoiceDialog dialog = (DHMultiChoiceDialog) callback.getTarget();
                dialog.getClass();
                // The state-loss variant still dismisses when the host's state has already been
                // saved.
                dialog.dismissAllowingStateLoss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
