/*
 * Dismiss button for the retry dialog; its action is empty, so no new request is made.
 */
package app.permission2;

import ui.ButtonDialog;

public final class PermissionDismissAction extends ButtonDialog.LabeledButton {

    public PermissionDismissAction(int labelId) {
        super(labelId);
    }

    @Override
    public final void execute() {

    }
}
