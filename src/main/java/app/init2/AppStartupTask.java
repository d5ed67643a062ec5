/*
 * Startup initializer whose kind picks the job: 0 initializes MMKV storage with the Application,
 * and any other value initializes the ARouter router. Each path logs a marker line alongside its
 * setup.
 */
package app.init2;

import android.app.Application;
import android.util.Log;

import app.init.BaseInitializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

public final class AppStartupTask extends BaseInitializer {

    // 0 sets up MMKV, any other value sets up ARouter.
    public final int kind;

    public AppStartupTask(int kind) {
        this.kind = kind;
    }

    @Override // app.init.BaseInitializer
    public boolean isAsync() {
        // Only kind 1 reports itself as not asynchronous; kind 0 and any other value keep the base
        // class's answer.
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.isAsync();
        }
    }

    @Override // app.init.BaseInitializer
    public final boolean initLegacy(Application application) {
        // Both branches return true; an exception from MMKV or ARouter propagates to the caller.
        switch (this.kind) {
            case 0:
                Log.e("DBApplication", "doInit");
                MMKV.initialize(application);
                return true;
            default:
                ARouter.init(application);
                Log.e("LCARouterApplication", "doInit");
                return true;
        }
    }
}
