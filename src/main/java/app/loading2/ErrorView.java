package app.loading2;

import app.action.Action;
import android.view.View;


/**
 * iconRes receives a drawable resource id. The varargs receive actions such as retry, each with a
 * label.
 */
public interface ErrorView {
    View getView();
    void showError(String message, int iconRes, Action... actions);
    void showEmpty(String message, int iconRes, Action... actions);
}
