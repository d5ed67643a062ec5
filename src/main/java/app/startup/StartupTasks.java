package app.startup;

import logging.Logger;

public interface StartupTasks {

    Logger mediaService = createMediaService();

    // The "asyncTask" tag is set up before the "media" logger is created
    static Logger createMediaService() {
        Logger.forTag("asyncTask");
        // Interface fields are static final, so these initializers run once, top to bottom, on
        // first initialization.
        return Logger.forTag("media");
    }

    boolean progressEnabled = registerProgress();

    static boolean registerProgress() {
        Logger.forTag("progress");
        return true;
    }
}
