/*
 * A base activity for this library. onCreate prepares a progress dialog that does not close on
 * outside touch, pushes the activity onto the global CommonUtils.stack and registers it with the
 * default EventBus. It enables an orientation listener only when a cached flag allows it.
 * onDestroy dismisses the dialog, pops the stack entry, unregisters from EventBus and disables the
 * listener. Other classes write to its lists: BaseDialogFragment fills attachedFragments, and
 * every onActivityResult notifies each registered ActivityResultListener. Starting and finishing
 * activities apply slide transitions, and resume and pause start and stop a debug shake helper.
 */
package com.lc.lib.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.MmkvCache;
import app.cloud.pwd.CommonUtils;
import app.debugtool.DebugToolManager;
import app.protocol.key.ProtocolKey;
import result.ActivityResultListener;
import timer.IntValue;
import timer.OrientationListener;
import ui2.CancellableHandlers;

import com.lc.lib.R;
import com.lc.stl.mvp.IActivityResultDispatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1. 自定义了ProgressDialog
 * 2. 记录依附于本Activity的Fragment
 *
 */

public class BaseFragmentActivity extends FragmentActivity implements OrientationListener.OrientationCallback {

    /**
     * Created in onCreate and set to null in onDestroy, so callers must check for null, as the MVP
     * subclasses do.
     */
    public ProgressDialog progressDialog;
    public final ArrayList dialogs = new ArrayList();

    /**
     * Set to this in onCreate and null before then. BaseMvpFragmentActivity uses it as the Toast
     * context.
     */
    public BaseFragmentActivity activity;
    public Toast toast;
    /**
     * Written only by BaseDialogFragment, inside a lock on this activity. It holds each attached
     * dialog once.
     */
    public final ArrayList attachedFragments = new ArrayList();
    public CancellableHandlers lifecycleHelper;

    /**
     * add, remove and dispatch all lock this list's own monitor, so changes and notification never
     * interleave across threads.
     */
    public final IActivityResultDispatch.SafeList activityResultListeners = new IActivityResultDispatch.SafeList();

    /**
     * Becomes true in onDestroy. isActive() in the MVP subclasses returns its negation.
     */
    public boolean destroyed = false;

    private OrientationListener mOrientationListener;

    public void addOnActivityResultListener(ActivityResultListener listener) {
        synchronized (activityResultListeners) {
            activityResultListeners.add(listener);
        }
    }

    public void removeOnActivityResultListener(ActivityResultListener listener) {
        synchronized (activityResultListeners) {
            // A null listener can be added, but it is never removed through this method. Dispatch
            // skips nulls.
            if (listener != null) {
                activityResultListeners.remove(listener);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        progressDialog = new ProgressDialog(activity, R.style.mobile_common_custom_dialog);
        Window window = progressDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.mobile_common_dialog_anima);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        // 加入全局Activity栈
        if (CommonUtils.instance == null) {
            CommonUtils.instance = new CommonUtils();
        }
        // The first activity to be created makes the stack. Each activity pushes itself here and
        // removes itself in onDestroy, which expects the stack to exist already.
        if (CommonUtils.stack == null) {
            CommonUtils.stack = new Stack<>();
        }
        CommonUtils.stack.add(this);
        this.getWindow().setBackgroundDrawable(null);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lifecycleHelper = new CancellableHandlers();

        // The flag defaults to true, so with nothing stored the orientation listener stays off.
        // Once enabled, it stays on until onDestroy.
        if (!MmkvCache.getInstance("dh_data").getBoolean("IS_NEED_DECLARE_TIP", true)) {
            mOrientationListener = new OrientationListener(this.getBaseContext(), this);
            mOrientationListener.enable();
        }
    }

    /**
     * EventBus事件回调，默认不处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProtocolKey event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // A dialog still showing is dismissed before the reference is dropped, so its window is
        // not left attached to a destroyed activity.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (CommonUtils.instance == null) {
            CommonUtils.instance = new CommonUtils();
        }
        CommonUtils.stack.remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lifecycleHelper.cancelAll();
        // The listener exists only if onCreate enabled it. It is disabled and released here so it
        // stops calling back into this activity.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shake helper runs only between onResume and onPause, that is, only while this
        // activity is in the foreground.
        DebugToolManager.getInstance().startShakeHelper(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DebugToolManager.getInstance().stopShakeHelper(this);
    }

    @Override
    public final void startActivity(Intent intent) {
        // Forward navigation slides the new screen in from the right. finish uses the reverse
        // pair. These methods are final, so subclasses cannot change the animations.
        super.startActivity(intent);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out);
    }

    @Override
    public final void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
        overridePendingTransition(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final IActivityResultDispatch.SafeList listeners = activityResultListeners;
        if (listeners == null) {
            return;
        }
        // Each non-null listener gets onResult without the request code, result code or data, so
        // listeners cannot tell which result arrived from this call alone.
        synchronized (listeners) {
            Iterator listenersIt = listeners.iterator();
            while (listenersIt.hasNext()) {
                ActivityResultListener listener = (ActivityResultListener) listenersIt.next();
                if (listener != null) {
                    listener.onResult();
                }
            }
        }
    }

    @Override
    public final void onOrientationRequest(IntValue value) {
        // The callback from OrientationListener applies the integer it carries as the requested
        // screen orientation.
        this.setRequestedOrientation(value.value);
    }
}
