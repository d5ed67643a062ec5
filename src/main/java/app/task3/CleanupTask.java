/*
 * Runnable that only fetches the DispatchConfig singleton when run.
 */
package app.task3;

import app.home.dispatch.DispatchConfig;

public final class CleanupTask implements Runnable {

    @Override
    public final void run() {
        DispatchConfig.getInstance().getClass();
    }

}
