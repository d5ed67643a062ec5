/*
 * Serves as the base row holder, keeping the bound item plus two flags, needInit and hasNewData,
 * that BaseCommonAdapter and LcRecyclerView read and reset to time the onNewDataBound hook.
 * Construction wires the views and makes the holder its own row click listener. Clicks funnel into
 * the onItemClicked hook.
 */
package com.common.view.view.common_view.widget.roll;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellaza.pad.playback.ui.holder.CalreRioEditTitleHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseViewHolder<DATA, PERSONALIZED> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public OnItemClickListener listener;
    public final Context context;
    /**
     * Starts true and is cleared by the adapter after the first bind.
     */
    public boolean needInit = true;
    /**
     * True while a bind's onNewDataBound call is still pending. LcRecyclerView clears it before
     * running the hook.
     */
    public boolean hasNewData = false;
    public DATA data;

    public interface OnItemClickListener {
    }

    public boolean isEditTitleHolder() {
        // Holders of this type always get the adapter's immediate-bind branch.
        return this instanceof CalreRioEditTitleHolder;
    }

    public BaseViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // initViews and onViewCreated run inside the superclass constructor. Subclass field
        // initializers have therefore not run yet when these hooks are called.
        this.initViews(view);
        this.onViewCreated(view);
        this.itemView.setOnClickListener(this);
    }

    public void onViewCreated(View root) {
    }

    public abstract void bindData(DATA data);

    public abstract void initViews(View root);

    public abstract void isSameData(Object oldData, Object newData);

    public void onItemClicked() {
    }

    public abstract void onNewDataBound();

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // onClick is final, so subclasses react to clicks by overriding onItemClicked. The click
        // is then reported to the auto-track helper.
        this.onItemClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static {
        Color.parseColor("#60567c23");
        Color.parseColor("#60c1aa23");
        Color.parseColor("#60a4cc1a");
        Color.parseColor("#60896788");
        Color.parseColor("#60cb679a");
        Color.parseColor("#600aa1bb");
        Color.parseColor("#604490bc");
    }
}
