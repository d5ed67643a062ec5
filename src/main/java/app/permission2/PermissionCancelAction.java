/*
 * Cancel button for the go-to-settings dialog; its action is empty.
 */
package app.permission2;

import ui.ButtonDialog;

public final class PermissionCancelAction extends ButtonDialog.LabeledButton {

    public PermissionCancelAction(int labelId) {
        super(labelId);
    }

    @Override
    public final void execute() {

    }
}
