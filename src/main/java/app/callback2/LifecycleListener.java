/*
 * Loading-view callback told when its owner starts and stops.
 */
package app.callback2;

import com.lc.lib.base.kotlin.LoadView;

public interface LifecycleListener extends LoadView {

    void onStart();

    void onStop();

}
