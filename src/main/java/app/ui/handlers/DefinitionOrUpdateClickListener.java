/*
 * Handles two unrelated clicks chosen by kind. One picks a video definition in DefinitionDialog;
 * the other starts an app update from AboutFragment's dialog. The fragment, data and extra fields
 * are read as different types for each kind, so the caller must pass matching types or the casts
 * throw.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tellaza.pad.db.user.AppVersionInfo;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.AboutFragment;
import com.tellaza.pad.mine.update.UpdateDownService;
import com.tellaza.pad.ui.DefinitionDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import reflect2.MiscHelpers;

public final class DefinitionOrUpdateClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * A DefinitionDialog for kind 0, an AboutFragment otherwise.
     */
    public final Fragment fragment;

    /**
     * The chosen definition String for kind 0; otherwise an AppVersionInfo whose APK URL is handed
     * to the download service.
     */
    public final Serializable data;

    /**
     * The value passed to the dialog's listener for kind 0, the AlertDialog to dismiss otherwise.
     */
    public final Object extra;

    public DefinitionOrUpdateClickListener(Fragment fragment, Serializable data, Object extra, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DefinitionDialog) this.fragment).setSelectedDefinition((String) this.data);
                ((DefinitionDialog) this.fragment).getListener().invoke(this.extra);
                DefinitionDialog.dismissDialog((DefinitionDialog) this.fragment);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                toast.ToastUtil.show(R.string.mine_share_app_version_update);
                Fragment aboutFragment = (AboutFragment) this.fragment;
                Intent intent = new Intent(aboutFragment.getActivity(), UpdateDownService.class);
                intent.putExtra("URL_TAG", ((AppVersionInfo) this.data).getApkUrl());
                ((AlertDialog) this.extra).dismiss();
                // getActivity is read again and null-checked before each step. A detached fragment
                // therefore skips the remaining steps without throwing. Otherwise the service
                // starts, the result is set and the activity finishes, in that order.
                Activity activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.startService(intent);
                }
                activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.setResult(10089);
                }
                activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
