/*
 * A dialog button that opens this app's system details settings page, where the user can grant
 * permissions by hand.
 */
package app.permission2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ui.ButtonDialog;

public final class OpenSettingsAction extends ButtonDialog.LabeledButton {
    public final Activity activity;

    public OpenSettingsAction(Activity activity, int labelId) {
        super(labelId);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" URI with this app's package name selects this app's page in system settings.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started for result with code 401, so the return from settings can be told apart from the
        // permission prompt's code 400.
        activity.startActivityForResult(intent, PermissionController.PermissionRequest.SETTING_ACTIVITY_RESULT_CODE);
    }
}
