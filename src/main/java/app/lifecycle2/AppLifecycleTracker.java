/*
 * Tracks whether the app is in the foreground by watching activity pause and resume callbacks,
 * with a delayed check so that moving between activities does not count as leaving. A pause posts
 * a PendingCheckTask 600 ms later on handler, and a resume in the meantime cancels it. If the task
 * runs while still paused, it clears foreground and records the time. The next resume then runs
 * reporter and, after a gap of at least 30 seconds, an async start report. handler must be set
 * before any pause, and nothing is recorded without reporter.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.mobilecommon.jjevent.EventReporter;
import android.os.Bundle;
import android.os.Handler;


public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static AppLifecycleTracker instance;


    /**
     * Set only when a check marks the app backgrounded, and cleared by the next resume, so
     * backgroundStartTime is read once per background spell.
     */
    public boolean backgroundTimeout;
    public long backgroundStartTime;

    public Handler handler;
    /**
     * At most one check is queued, because each pause and each resume removes the previous one
     * first.
     */
    public PendingCheckTask pendingCheck;

    /** Run each time the app comes back from the background. */
    public Runnable reporter;

    public boolean foreground;
    public boolean paused;


    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        paused = true;
        Runnable pendingCheck = this.pendingCheck;
        Handler handler = this.handler;

        // Removing the earlier check restarts the 600 ms window, so quick successive pauses lead
        // to a single check timed from the last one.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        this.pendingCheck = new PendingCheckTask();
        handler.postDelayed(this.pendingCheck, 600L);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
        // False only before the first resume or after a check ran while paused, so switching
        // activities within 600 ms never runs reporter.
        boolean wasForeground = foreground;
        foreground = true;

        Runnable pendingCheck = this.pendingCheck;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (!wasForeground && reporter != null) {
            try {
                long backgroundSeconds = 0L;
                if (this.backgroundTimeout) {
                    this.backgroundTimeout = false;
                    backgroundSeconds = (System.currentTimeMillis() - backgroundStartTime) / 1000;
                }
                reporter.run();

                // Example: a resume 45000 ms after the recorded start gives 45 and sends the
                // report; 29999 ms gives 29 after integer division and does not; without a
                // recorded start the value stays 0.
                if (backgroundSeconds >= 30) {
                    EventReporter.appStartReportV3tAsync();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Marks the app as backgrounded when no activity resumed within the delay.
    public final class PendingCheckTask implements Runnable {
        @Override
        public final void run() {
            AppLifecycleTracker tracker = AppLifecycleTracker.this;
            // Both must hold: paused is false if a resume came after the check was posted.
            if (tracker.foreground && tracker.paused) {
                tracker.foreground = false;
                if (tracker.reporter != null) {
                    try {
                        tracker.backgroundTimeout = true;
                        tracker.backgroundStartTime = System.currentTimeMillis();
                        tracker.reporter.getClass();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
