/*
 * Confirm button for the retry dialog; it makes the controller request the permissions still
 * missing.
 */
package app.permission2;

import ui.ButtonDialog;

public final class PermissionSureAction extends ButtonDialog.LabeledButton {

    public final PermissionController request;

    public PermissionSureAction(int labelId, PermissionController request) {
        super(labelId);
        this.request = request;
    }

    @Override
    public final void execute() {
        request.requestPermissionsIfNeeded();
    }
}
