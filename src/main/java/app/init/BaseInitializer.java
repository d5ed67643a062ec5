/*
 * Base for startup tasks that by default run in process 0 at priority 0, asynchronously for every
 * class except ReportEventInit, with run going through initialize to initLegacy, whose true result
 * marks the task initialized.
 */
package app.init;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.lifecycle2.ReportEventInit;

public abstract class BaseInitializer implements Initializer {
    public boolean initialized = false;

    @Override
    public boolean isAsync() {
        return !(this instanceof ReportEventInit);
    }

    @Override
    public int[] getProcesses() {
        return PROCESSES;
    }

    @Override
    public final void run(Application application, int processPriority) {
        // A repeat call is skipped only for a background task already marked done; ReportEventInit
        // runs every time, and a false result from initialize lets a later call retry.
        if (initialized && isBackground()) {
            return;
        }
        initialized = initialize(application, processPriority);
    }

    @Deprecated
    public boolean initLegacy(Application application) {
        return true;
    }

    @CallSuper
    public boolean initialize(Application application, int processPriority) {
        return initLegacy(application);
    }

    public boolean isBackground() {
        return !(this instanceof ReportEventInit);
    }

    @Override
    public int priority() {
        return 0;
    }
}
