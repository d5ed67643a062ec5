/*
 * Base Application that prepares process-wide state before subclass hooks run. onCreate first
 * makes reflective hidden-API adjustments, then publishes itself in AppContext.application, sets
 * the log tag prefix, calls initComponents, and finally calls initProcess with the current process
 * name. Subclasses put their setup in those two empty hooks. By the time the hooks run, the
 * application reference and logger prefix are already in place.
 */
package com.lc.btl.lf.base;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import app.AppContext;

import logging.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.tasks2.AppThreads;

public class LfApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // suppress the hidden API warning
        improveHiddenApiAccessibility();

        AppContext.application = this;

        initConfiguration();

        initComponents();

        // The second argument is true whenever the running process name differs from the package
        // name, as in any secondary process.
        initProcess(AppThreads.getProcessName(this),
                !TextUtils.equals(AppThreads.getProcessName(this), getPackageName()));
    }

    private static void improveHiddenApiAccessibility() {
        // Each reflective step has its own try, so a failure in the first does not skip the
        // second; exceptions are printed and swallowed so startup continues.
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // The flag is set on the ActivityThread instance returned by currentActivityThread,
            // marking the warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initConfiguration() {
        Logger.tagPrefix = "LC-";
    }

    /**
     * do something unique by different processes
     *
     * @param processName the process name
     * @param module      is it a sub process
     */
    public void initProcess(String processName, boolean module) {
    }

    /**
     * init the basic components here, this is called after the basic configuration inited
     */
    public void initComponents() {

    }

}
