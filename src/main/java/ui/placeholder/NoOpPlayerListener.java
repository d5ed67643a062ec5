/*
 * Error view that returns no view and ignores every showError and showEmpty call, including its
 * callbacks.
 */
package ui.placeholder;

import android.view.View;

import app.loading2.ErrorView;
import app.action.Action;

public final class NoOpPlayerListener implements ErrorView {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void showError(String msg, int type, Action... callback) {
    }

    @Override
    public void showEmpty(String msg, int type, Action... callback) {
    }
}
