package com.lc.base.permission.lcpermission;

import android.content.Intent;
import android.mobilecommon.jjevent.bean.ConcatHelpers;

import androidx.annotation.NonNull;

import com.lc.base.BaseActivity;


import log.EventLogger;

import app.permission2.PermissionController;

public abstract class PermissionActivity extends BaseActivity {

    public PermissionController permissionController;

    @Override
    public final void setPermissionHelper(PermissionController permissionController) {
        this.permissionController = permissionController;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 401 is treated as a return from the permission settings screen; any
        // other result goes to the superclass alone.
        if (requestCode == 401) {
            handlePermissionSetting(requestCode);
        }
    }

    @Override
    public final void handlePermissionSetting(int permissionCode) {
        // The return is logged even when no controller is set, and before any permission request
        // is repeated.
        EventLogger.INSTANCE.info(ConcatHelpers.withPrefix(permissionCode, "permission--setting"));
        if (permissionController != null) {
            permissionController.requestPermissionsIfNeeded();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionController != null) {
            PermissionController.PermissionRequest request = permissionController.request;
            // Results are forwarded only when a controller exists and its pending request has a
            // result handler; otherwise they are dropped here.
            if ((request == null ? null : request.resultHandler) != null) {
                permissionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (permissionController != null) {
            // The pending request is cleared on the controller itself, not just the field, so the
            // controller no longer holds its handler once this activity is destroyed.
            permissionController.request = null;
            permissionController = null;
        }
        super.onDestroy();
    }
}
