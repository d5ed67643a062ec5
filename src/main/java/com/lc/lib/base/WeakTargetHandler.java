package com.lc.lib.base;

import android.os.Message;

import app.message2.BaseMessageHandler;

import java.lang.ref.WeakReference;

/**
 * 基础消息handler；可以弱引用
 */
public abstract class WeakTargetHandler<T extends BaseView> extends BaseMessageHandler {

    public final WeakReference<T> ref;

    public WeakTargetHandler(WeakReference<T> ref) {
        this.ref = ref;
    }

    @Override
    public final void onMessage(Message msg) {
        // Drops the message if the reference is missing, the view was collected, or the view is
        // inactive. handleViewMessage only ever runs for a live view.
        if (ref == null || ref.get() == null || !ref.get().isActive()) {
            return;
        }
        handleViewMessage(msg);
    }

    public abstract void handleViewMessage(Message msg);
}
