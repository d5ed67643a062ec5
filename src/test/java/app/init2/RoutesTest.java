/*
 * Registers the app's routes, initializes ARouter, then resolves a path. It checks that the
 * resolved object is an instance of the class the route names.
 */
package app.init2;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.homelist.ScreenProvider;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void aRouteWrittenOnAClassReachesThatClassAfterTheStartsRouterSetup() {
        // As App.initARouter does at start.
        ARouterRoutes.register();
        // ARouter is initialized only after the routes are registered, the same order the app uses
        // at start.
        ARouter.init(RuntimeEnvironment.getApplication());

        Object provider = ARouter.getInstance().build("/Basic/ScreenProvider").navigation();

        assertTrue(provider instanceof ScreenProvider);
    }
}
