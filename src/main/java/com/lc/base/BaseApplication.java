/*
 * Application base that sets up routing, logging and per-process start-up. onCreate turns log
 * output on only for debuggable builds, before calling super. initComponents enables ARouter logs
 * and debug mode in debuggable builds, before ARouter.init. initProcess treats the main process
 * and child processes differently: the main process registers the shared activity lifecycle
 * tracker, creates the app helper with its callback and runs initialisers with 0, while child
 * processes run them with 1.
 */
package com.lc.base;

import app.AppHelper;

import app.init.InitManager;

import app.cloud.pwd.CommonUtils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.lf.base.LfApplication;

import ui.ActivityLifecycleTracker;

import reflect2.MiscHelpers;

import toast.ToastUtil;

import log.EventLogger;

import logging.Logger;

import app.flags.ToggleFlags;

public abstract class BaseApplication extends LfApplication {

    public AppHelper appHelper;

    @Override
    public final void initComponents() {
        if (CommonUtils.isDebuggable()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    @Override
    public final void initProcess(String processName, boolean isChildProcess) {
        if (!isChildProcess) {
            // The tracker is a shared singleton, created on first use and reused afterwards.
            if (ActivityLifecycleTracker.instance == null) {
                ActivityLifecycleTracker.instance = new ActivityLifecycleTracker();
            }
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker.instance);
            if (appHelper == null) {
                appHelper = new AppHelper(this);
            }
            MiscHelpers appUtils = new MiscHelpers(0);
            appHelper.callback = appUtils;
            InitManager.getInstance().runInits(this, 0);
        } else {
            InitManager.getInstance().runInits(this, 1);
        }
        EventLogger.INSTANCE.info("progressName=%s,isChildProcess=%s", processName, isChildProcess);
    }

    @Override
    public void onCreate() {
        //日志前缀
        Logger.tagPrefix = "lc-";

        //日志显示
        Context context = getApplicationContext();
        // Stays false if reading the application flags throws, so logging defaults to off.
        boolean b = false;
        try {
            // ApplicationInfo.FLAG_DEBUGGABLE
            boolean debug = (context.getApplicationInfo().flags & 2) != 0;
            b = debug;
        } catch (Exception ex) {
        }
        // All four logger switches take the same debuggable value.
        ToggleFlags settings = Logger.settings;
        settings.visible = b;
        settings.enabled = b;
        settings.selected = b;
        settings.checked = b;
        super.onCreate();
        ToastUtil.init(this);
    }

}
