/*
 * Checks that the mine provider's exitToLogin ends the session. The test sets up the app context,
 * MMKV storage and ARouter routes by hand, stores credentials through UserAccountHelper, calls
 * exitToLogin from a plain FragmentActivity and drains the main looper. Afterwards no login user
 * may remain, the USER_PSW_HELP entry of the "dh_data" cache must read empty, the calling activity
 * must be finishing, and the next activity started by the application must be LoginActivity.
 */
package com.tellaza.pad.mine.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import app.AppContext;
import com.tencent.mmkv.MMKV;

import app.core.MmkvCache;
import app.init2.ARouterRoutes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.login.component.LoginActivity;
import com.lc.login.component.provider.UserAccountHelper;

import kotlinx.serialization.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Logging out from the mine page: the saved account is cleared, the screens close, login opens. */
@RunWith(RobolectricTestRunner.class)
public class MineLogoutTest {

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is stored in AppContext and handed to MMKV and ARouter before any
        // account call is made.
        AppContext.application = app;
        MMKV.initialize(app);
        ARouterRoutes.register();
        ARouter.init(app);
        UserAccountHelper.Companion.saveCredentials("token/alice", "secret-token");
        // This precondition keeps the later assertFalse from passing on an account that was never
        // saved.
        assertTrue(UserAccountHelper.Companion.hasLoginUser());
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AppServices.requireMineProvider().exitToLogin(mine);
        // Idling runs whatever exitToLogin posted to the main thread before the results are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserAccountHelper.Companion.hasLoginUser());
        assertEquals("", MmkvCache.getInstance("dh_data").getString("USER_PSW_HELP"));
        assertTrue(mine.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
