package app.loading2;

import app.action.Action;
import android.view.View;


/**
 * The int receives a drawable resource id. The varargs receive actions such as retry, each with a
 * label.
 */
public interface ErrorView {
    View getView();
    void showError(String str, int i, Action... actions);
    void showEmpty(String str, int i, Action... actions);
}
