/*
 * Runs one process-level job chosen by the task id given at construction: deleting all SDK
 * devices, exiting, clearing the mine provider before exiting, timing a device model load, or, for
 * any other id, creating the download table.
 */
package app.task2;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

import app.AppContext;

import app.boot.BootConfig;

import app.download3.LCDownloadManager;

import app.iot.ThingConstants;

import com.tellaza.pad.db.table.LCDownload;
import com.lorreno.lcsdk.LCSDK_Login;

import device.DeviceModelManager;

import kotlinx.serialization.AppServices;

import logging.Logger;

import record.DatabaseHelper;

public final class CleanupTask implements Runnable {

  public final int taskId;

  public CleanupTask(int taskId) {
    this.taskId = taskId;
  }

  @Override
  public final void run() {
    // Ids 1, 2 and 4 end the process with System.exit(0), so the return after each is never
    // reached.
    switch (taskId) {
      case 0:
        LCSDK_Login.getInstance().delAllDevices();
        return;
      case 1:
        System.exit(0);
        return;
      case 2:
        int i = com.tellaza.tv.main.MainActivity.defaultValue;
        AppServices.requireMineProvider().clear();
        System.exit(0);
        return;
      case 3:
        int flag = com.lc.pad.App.DEFAULT_FLAG;
        Logger logger = ThingConstants.LOGGER;
        logger.error("thing load start ---->");
        long currentTimeMillis = System.currentTimeMillis();
        // Both BootConfig calls happen before the load task is built, and run() executes it on
        // this thread, so the logged cost covers the whole load.
        BootConfig.useStandardModel();
        BootConfig.useStandardPlatform();
        DeviceModelManager.getInstance().getModelLoadTask("", "").run();
        logger.error(TransitionInterpolator.concatLong(System.currentTimeMillis() - currentTimeMillis, "thing load end ----> cost"));
        return;
      case 4:
        System.exit(0);
        return;
      default:
        LCDownloadManager.getInstance().getClass();
        new DatabaseHelper(AppContext.getAppContext()).createTable(LCDownload.class);
        return;
    }
  }
}
