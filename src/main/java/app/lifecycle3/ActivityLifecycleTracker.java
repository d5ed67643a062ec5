/*
 * Tracks whether any activity is visible by counting starts against stops. It tells each
 * registered CacheCallback about foreground changes. Every start raises the count and reports true
 * to all listeners, even when the app was already in the foreground. A stop lowers the count,
 * never below zero, and reports false once the count reaches zero. A SplashActivity stop is
 * skipped unless a SplashActivity start was seen first.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import mqtt2.CacheCallback;

import mqtt.log.MqttLogTags;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static slot for a shared tracker; nothing in this class assigns it.
     */
    public static ActivityLifecycleTracker instance;
    /**
     * Listeners are stored untyped and cast to CacheCallback when notified, so any other type
     * added here fails with ClassCastException during dispatch.
     */
    public final CopyOnWriteArraySet listeners;
    public boolean splashStarted;
    /**
     * Activities started but not yet stopped; zero means background.
     */
    public int activeCount;

    public ActivityLifecycleTracker() {
        this.activeCount = 0;
        this.splashStarted = false;
        this.listeners = new CopyOnWriteArraySet();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MqttLogTags.logger.info("onStarted-->".concat(activity.getClass().getSimpleName()));
        if (TextUtils.equals(activity.getClass().getSimpleName(), "SplashActivity")) {
            this.splashStarted = true;
        }

        ++this.activeCount;
        // Iterates a list copy, so listeners added or removed by a callback don't change this
        // pass.
        Iterator iterator = (new CopyOnWriteArrayList(this.listeners)).iterator();

        while (iterator.hasNext()) {
            CacheCallback listener = (CacheCallback) iterator.next();
            if (listener != null) {
                listener.onForegroundChanged(true);
            }
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MqttLogTags.logger.info("onStopped-->".concat(activity.getClass().getSimpleName()));
        boolean isSplashActivity = TextUtils.equals(activity.getClass().getSimpleName(), "SplashActivity");
        // A SplashActivity stop counts only after its start was recorded, so the count isn't
        // lowered for a start it never saw.
        if (this.splashStarted || !isSplashActivity) {
            if (this.activeCount > 0) {
                --this.activeCount;
            }

            // Example: two activities started gives a count of 2. When one stops the count is 1
            // and nobody is told. When the other stops the count is 0 and every listener gets
            // false.
            if (this.activeCount <= 0) {
                Iterator iterator = (new CopyOnWriteArrayList(this.listeners)).iterator();

                while (iterator.hasNext()) {
                    CacheCallback listener = (CacheCallback) iterator.next();
                    if (listener != null) {
                        listener.onForegroundChanged(false);
                    }
                }
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

}
