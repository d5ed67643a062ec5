/*
 * Base Fragment that owns a progress dialog, a reusable toast and EventBus registration for its
 * subclasses. onCreate builds the dialog and registers with the default EventBus. onDestroyView
 * and onDestroy dismiss the dialog and set it to null, and onDestroy also unregisters, so code
 * that touches progressDialog after the view is gone must check for null. ProtocolKey events
 * arrive on the main thread through onMessageEvent, which is empty here and can be overridden, as
 * can the empty onClick.
 */
package com.callevex.module.download.base;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.callevex.module.R;

import app.permission.PermissionHelper;
import app.protocol.key.ProtocolKey;
import app.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements View.OnClickListener {
    public Toast toast;
    public ProgressDialog progressDialog;
    public PermissionHelper helper;


    /**
     * Does nothing when detached. The dialog is dismissed only
     * while it is showing.
     */
    public final void dismissProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showToast(int textId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 资源不存在时使用空文本
        String text = "";
        try {
            text = getActivity().getString(textId);
        } catch (Resources.NotFoundException e) {
            Logger.debug("toast", "resource id not found!!!");
        }

        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // Above API 27 (O_MR1) a new Toast is made on each call; at 27 and below, one Toast is
            // kept in the field and reused with new text and duration.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            } else {
                if (toast == null) {
                    toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog takes the activity as its context, and its style, window animation and
        // outside-touch setting are applied before anything shows it.
        progressDialog = new ProgressDialog(getActivity(), R.style.mobile_common_custom_dialog);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.mobile_common_dialog_anima);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        // EventBus rejects a subscriber that has no @Subscribe method, and onMessageEvent supplies
        // one; the isRegistered check avoids the exception that registering the same object twice
        // would throw.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        progressDialog = null;
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // onCreate is the only place that builds the dialog, so a view created again after this
        // has no dialog, and subclasses skip showing it through their null checks.
        dismissProgressDialog();
        progressDialog = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProtocolKey protocolKey) {

    }
}
