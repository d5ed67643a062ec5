/*
 * Requests runtime permissions for a settings fragment and calls resultHandler.onClearCacheClick()
 * once all are granted. The caller sets request and then calls requestPermissionsIfNeeded();
 * onRequestPermissionsResult handles the outcome. On denial, if the system would show a rationale,
 * a non-cancelable retry dialog appears whose confirm button asks again. Otherwise a dialog
 * appears whose button opens the app settings page.
 */
package app.permission2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import app.AppContext;
import app.callback.MultiCallback;

import com.tellaza.pad.mine.fragment.SettingFragment;
import com.lc.base.R;

import java.util.ArrayList;

import ui.ButtonDialog;
import ui.dialog2.CommonDialog;

public final class PermissionController {
    /**
     * Must be set before any method is called, because every method dereferences it.
     */
    public PermissionRequest request;

    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                             @NonNull int[] grantResults) {
        // Fast path only for code 400 with a non-empty result; an empty result, as after a
        // cancelled prompt, falls through to a fresh check.
        if (requestCode == PermissionRequest.INPUT_ACTIVITY_RESULT_CODE && grantResults.length != 0) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                request.resultHandler.onClearCacheClick();
                return;
            }
        }
        // A fresh check against the current grant state; this also covers other request codes.
        if (isAllGranted(request.fragment.getActivity(), request.permissions)) {
            request.resultHandler.onClearCacheClick();
            return;
        }
        FragmentActivity activity = request.fragment.getActivity();
        boolean shouldShowRationale = false;
        // The rationale is checked only for the permissions in this result, not for
        // request.permissions.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        if (!shouldShowRationale) {
            // No rationale to show: offer the app settings page instead
            FragmentActivity dialogActivity = request.fragment.getActivity();
            CommonDialog.Builder builder = CommonDialog.create(dialogActivity);
            builder.title = AppContext.getStringById(R.string.permission_help);
            builder.message = AppContext.getStringById(R.string.string_help_text);
            builder.cancelable = false;
            builder.buttons = new ButtonDialog.DialogButton[]{new PermissionCancelAction(R.string.permission_dismiss),
                    new OpenSettingsAction(dialogActivity, R.string.permission_settings)};
            builder.show();
            return;
        }
        FragmentActivity dialogActivity = request.fragment.getActivity();
        // message starts as null, so the default retry text is always used.
        String message = null;
        if (TextUtils.isEmpty(message)) {
            message = AppContext.getStringById(R.string.string_help_retry);
        }
        CommonDialog.Builder builder = CommonDialog.create(dialogActivity);
        builder.title = AppContext.getStringById(R.string.permission_help);
        builder.message = message;
        builder.cancelable = false;
        // Confirm calls requestPermissionsIfNeeded on this controller again; dismiss does nothing
        // more.
        builder.buttons = new ButtonDialog.DialogButton[]{new PermissionDismissAction(R.string.permission_dismiss),
                new PermissionSureAction(R.string.permission_sure, this)};
        builder.show();
    }

    /** True when every one of the permissions is granted to the activity. */
    public static boolean isAllGranted(FragmentActivity activity, String[] permissions) {
        // Returns false at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks only for permissions not yet granted; when none are missing, resultHandler.onClearCacheClick()
     * runs instead.
     */
    public final void requestPermissionsIfNeeded() {
        boolean allGranted = isAllGranted(request.fragment.getActivity(), request.permissions);
        if (!allGranted) {
            FragmentActivity activity = request.fragment.getActivity();
            ArrayList<String> missing = new ArrayList<>();
            // Rechecks each permission so that only the missing ones are requested; if none
            // remain, the handler runs directly.
            for (String permission : request.permissions) {
                try {
                    if (PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_GRANTED) {
                        continue;
                    }
                } catch (RuntimeException e) {
                    // a failed check counts as not granted
                }
                missing.add(permission);
            }
            String[] missingPermissions = missing.toArray(new String[0]);
            if (missingPermissions.length == 0) {
                request.resultHandler.onClearCacheClick();
                return;
            }
            // Code 400 is the value onRequestPermissionsResult matches for its fast path.
            ActivityCompat.requestPermissions(request.fragment.getActivity(), missingPermissions,
                    PermissionRequest.INPUT_ACTIVITY_RESULT_CODE);
        } else {
            request.resultHandler.onClearCacheClick();
        }
    }

    /**
     * Parameters of one request: the permissions, the fragment whose activity is used for checks
     * and dialogs, and the success callback. 400 and 401 are the request codes for the permission
     * prompt and the settings page.
     */
    public static final class PermissionRequest {
        public static final int INPUT_ACTIVITY_RESULT_CODE = 400;
        public static final int SETTING_ACTIVITY_RESULT_CODE = 401;
        public String[] permissions;
        public SettingFragment fragment;
        public MultiCallback resultHandler;
    }

}
