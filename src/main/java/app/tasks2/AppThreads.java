/*
 * Resolves the current process name and caches it in ProcessNameCache.processName, which every
 * later call reads first. It tries Application.getProcessName on API 28 and up, then the hidden
 * ActivityThread.currentProcessName through reflection, then the ActivityManager list of running
 * processes matched by pid. It also holds a Handler bound to the main Looper for posting work to
 * the UI thread.
 */
package app.tasks2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lc.btl.lf.base.LfApplication;

import java.lang.reflect.Method;

public final class AppThreads {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getProcessName(LfApplication application) {
        // Only a non-empty cached name short-circuits, so a lookup that ends with null or an empty
        // string is repeated on the next call.
        if (!TextUtils.isEmpty(ProcessNameCache.processName)) {
            return ProcessNameCache.processName;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ProcessNameCache.processName = Application.getProcessName();
        } else {
            ProcessNameCache.processName = null;
        }
        if (!TextUtils.isEmpty(ProcessNameCache.processName)) {
            return ProcessNameCache.processName;
        }
//use reflection
        try {
            // Reflection failures of any kind, including a missing class or method, are caught as
            // Throwable and only reset the cache to null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getCurrentProcessName.setAccessible(true);
            Object name = getCurrentProcessName.invoke(null);
            if (name instanceof String) {
                ProcessNameCache.processName = (String) name;
            } else {
                ProcessNameCache.processName = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ProcessNameCache.processName = null;
        }

        if (!TextUtils.isEmpty(ProcessNameCache.processName)) {
            return ProcessNameCache.processName;
        }
//use ActivityManager
        ProcessNameCache.processName = null;
        // Returns null when no running process has this pid or the service is unavailable.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    ProcessNameCache.processName = processInfo.processName;
                    break;
                }
            }
        }

        return ProcessNameCache.processName;
    }

    /**
     * Runs the task later on the main thread even when the caller is already on it.
     */
    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }


    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
