/*
 * Logs every activity lifecycle callback and keeps a count of started activities to detect returns
 * from the background. onActivityStarted and onActivityStopped share aliveCount and inForeground.
 * The one-shot LaunchState.skipNextStartLog flag suppresses the start log on the next foreground
 * return. An activity that is recreated from saved state sends the app back to SplashActivity in a
 * fresh task.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lc.tv.SplashActivity;

import app.log2.LogCategories;

/**
 * Counts started activities to spot returns to the foreground. inForeground becomes true on the
 * first start after aliveCount was zero, and false again when it drops back to zero.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityStarted and down in onActivityStopped. Starting A and then B gives 2,
     * and stopping A gives 1.
     */
    public int aliveCount;
    public boolean inForeground;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogCategories.frameworkLog.debug("onActivityCreated:Activity=" + activity.getLocalClassName());
        // A non-null bundle means the system is recreating this activity from saved state rather
        // than starting it fresh.
        if (savedInstanceState != null) {
            LogCategories.frameworkLog.debug("onActivityCreated:重启应用");
            Intent intent = new Intent(activity, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before SplashActivity
            // starts, so the app restarts from its splash screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        LogCategories.frameworkLog.debug("onActivityDestroyed:Activity=" + activity.getLocalClassName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LogCategories.frameworkLog.debug("onActivityPaused:Activity=" + activity.getLocalClassName());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        LogCategories.frameworkLog.debug("onActivityResumed:Activity=" + activity.getLocalClassName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogCategories.frameworkLog.debug("onActivitySaveInstanceState:Activity=" + activity.getLocalClassName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        aliveCount++;
        // Only the first start after the count reached zero takes this branch. Later starts while
        // already in the foreground skip it.
        if (!inForeground) {
            LogCategories.frameworkLog.debug("background to foreground" + aliveCount + "\n\rActivity=" + activity.getLocalClassName());
            inForeground = true;
            if (LaunchState.skipNextStartLog) {
                // Resetting the flag makes the skip apply once. The return skips only the start
                // log below, because aliveCount has already been incremented.
                LaunchState.skipNextStartLog = false;
                return;
            }
        }

        LogCategories.frameworkLog.debug("Activity onStart aliveCount=" + aliveCount + "\n\rActivity=" + activity.getLocalClassName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        aliveCount--;
        // Only an exact zero marks the app as backgrounded. When A opens B, B starts (count 2)
        // before A stops (count 1), so inForeground stays true.
        if (aliveCount == 0) {
            inForeground = false;
        }
        LogCategories.frameworkLog.debug("Activity onStop aliveCount=" + aliveCount + "\n\rActivity=" + activity.getLocalClassName());
    }
}
