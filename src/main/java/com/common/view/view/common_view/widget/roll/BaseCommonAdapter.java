/*
 * Serves as the base RecyclerView adapter, backed by a plain list whose size is the item count,
 * with binding handed to a typed overload on BaseViewHolder. On a holder's first bind, or for an
 * edit-title holder, the data is bound and onNewDataBound runs at once. On any later bind, the
 * data is bound but onNewDataBound is held back: the hasNewData flag is set instead.
 * LcRecyclerView.resumeOrPauseViewHolders later consumes that flag. Subclasses supply view types
 * and holder creation.
 */
package com.common.view.view.common_view.widget.roll;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.Logger;

public abstract class BaseCommonAdapter<DATA> extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList<DATA> data = new ArrayList<>();
    public BaseViewHolder.OnItemClickListener itemClickListener;

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder)holder).getClass();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder)holder).getClass();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((BaseViewHolder)holder).getClass();
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero items instead of throwing.
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must be a BaseViewHolder, or this cast throws
        // ClassCastException.
        this.onBindViewHolder((BaseViewHolder)holder, position);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DATA data = null;
        // An out-of-range position binds null instead of throwing: with 3 items, position 5 leaves
        // data null.
        if (position >= 0 && position < this.data.size()) {
            data = (DATA) this.data.get(position);
        }
        String startMessage = "update start : position=" + position + " (mData != null)::" + (holder.data != null) + " !isSameData(mData, data)::";
        holder.isSameData(holder.data, data);
        Logger.info("LC_ui_mobilecommon_BaseViewHolder", startMessage + true + " ,needinit == " + holder.needInit);
        // First bind (needInit still true) or an edit-title holder: the new-data hook runs
        // immediately. needInit is then cleared, so every later bind of this holder takes the
        // deferred branch.
        if (holder.isEditTitleHolder() || holder.needInit) {
            holder.hasNewData = false;
            holder.data = data;
            holder.bindData(data);
            holder.onNewDataBound();
            holder.needInit = false;
        } else {
            holder.isSameData(holder.data, data);
            Logger.info("LC_ui_mobilecommon_BaseViewHolder" , "isSameData ?");
            // The deferred branch leaves hasNewData true after binding. onNewDataBound then waits
            // until LcRecyclerView handles an idle state for this attached holder.
            holder.hasNewData = true;
            holder.data = data;
            holder.bindData(data);
            holder.hasNewData = true;
        }
        Logger.info("LC_ui_mobilecommon_BaseViewHolder", android.support.v4.media.OneLineHelpers.surround(position, "update end-- position:", ",hasNewData:") + holder.hasNewData + " data:" + data);
    }
}
