package app.loading2;

import android.view.View;

import action.ZeroArgFunction;

/**
 * The int receives a drawable resource id. The varargs receive actions such as retry, each with a
 * label.
 */
public interface ErrorView {
    View getView();
    void showError(String str, int i, ZeroArgFunction... zeroArgFunctionArr);
    void showEmpty(String str, int i, ZeroArgFunction... zeroArgFunctionArr);
}
