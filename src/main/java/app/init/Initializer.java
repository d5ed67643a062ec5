/*
 * Startup task contract: target processes, threading, entry point and priority; the default
 * process is 0.
 */
package app.init;

import android.app.Application;

public interface Initializer {
    int[] PROCESSES = new int[]{0};

    int[] getProcesses();

    boolean isAsync();

    void run(Application application, int processPriority);

    int priority();
}
