/*
 * Contract for the loading indicator: its root view and its message text.
 */
package app.loading2;

import android.view.View;

public interface LoadingView2 {
    View getView();
    void setLoadingMsg(String message);
}
