/*
 * Loading view that has no view and ignores loading messages.
 */
package ui.placeholder;

import android.view.View;

import app.loading2.LoadingView2;

public final class NoOpLoadingView implements LoadingView2 {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setLoadingMsg(String msg) {
    }
}
