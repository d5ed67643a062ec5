/*
 * Single-method contract for building a view inside a given parent ViewGroup.
 */
package app.progress;

import android.view.View;
import android.view.ViewGroup;

/**
 * ViewFactory 用于生产 View
 */
public interface ViewFactory {
    View createView(ViewGroup parent);
}
