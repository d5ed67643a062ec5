/*
 * Shows an app-update prompt built from an AppVersionInfo passed in the arguments under
 * "updateInfo". The update button starts UpdateDownService with the APK URL in the "URL_TAG"
 * extra. The close button instead posts a "bounced_adv_action" ActionEvent on the default
 * EventBus. In both cases the dialog is dismissed. onResume sizes the window to four fifths of the
 * screen's width in portrait or of its height in landscape, and shifts it upward.
 */
package com.tellaza.pad.mine.update;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellaza.pad.db.user.AppVersionInfo;
import com.tellaza.pad.mine.R;
import com.lc.base.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.protocol.action.ActionEvent;

import app.util.ViewUtil;

public class NewUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    public AppVersionInfo appVersionInfo;
    public TextView contentView;

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_new_app_update;
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);

        if (getArguments() != null && getArguments().containsKey("updateInfo")) {
            appVersionInfo = (AppVersionInfo) getArguments().getSerializable("updateInfo");
        }
        // With no update info there is nothing to show, so the dialog dismisses itself at once.
        if (appVersionInfo == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.dialog_new_app_update, null);

        contentView = rootview.findViewById(R.id.tv_content);

        rootview.findViewById(R.id.tv_update).setOnClickListener(this);
        rootview.findViewById(R.id.iv_close).setOnClickListener(this);

        contentView = rootview.findViewById(R.id.tv_content);
        // LinkMovementMethod lets links inside the update text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Guards against the case where onCreate found no info; the text view is then given null.
        String content = appVersionInfo != null ? appVersionInfo.getUpdateInfo() : null;
        contentView.setText(content);
        return rootview;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_update) {
            dismiss();
            Intent intent = new Intent(getActivity(), UpdateDownService.class);
            intent.putExtra("URL_TAG", appVersionInfo.getApkUrl());
            getActivity().startService(intent);
        } else if (vid == R.id.iv_close) {
            dismiss();
            EventBus.getDefault().post(new ActionEvent("bounced_adv_action"));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the window adjustment once the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;

        // Any exception while reading the dialog window's attributes leaves params null, so the
        // sizing below is skipped.
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (Exception ex) {
        }
        if (params != null) {
            // The vertical offset is negative, which moves the dialog up; for example, a factor of
            // 3.0 from updateDensity gives y = -(100 * 3 / 3) = -100.
            params.y = -(int) (100.0F * ViewUtil.updateDensity(getActivity()) / 3.0F);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int mOrientation = getResources().getConfiguration().orientation;
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                int mScreenWidth = dm.widthPixels;
                // For example, a screen 1080 pixels wide gives a dialog width of 1080 * 4 / 5 =
                // 864.
                params.width = mScreenWidth * 4 / 5;
            } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                int mScreenHeight = dm.heightPixels;
                // In landscape the height, the shorter side, is used; a height of 1080 also gives
                // 864.
                params.width = mScreenHeight * 4 / 5;
            } else {
                // Other orientation values fall back to the portrait rule based on width.
                int mScreenWidth = dm.widthPixels;
                params.width = mScreenWidth * 4 / 5;
            }
            getDialog().getWindow().setAttributes(params);
        }
    }
}
