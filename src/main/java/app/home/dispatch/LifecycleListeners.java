/*
 * A global static listener list and a listener contract with start and stop hooks.
 */
package app.home.dispatch;

import java.util.ArrayList;

public final class LifecycleListeners {

    public static final ArrayList listeners = new ArrayList();

    public static interface LifecycleListener {

        void onStart();

        void onStop();
    }
}
