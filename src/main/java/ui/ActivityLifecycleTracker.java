/*
 * Application lifecycle callback that keeps static activity bookkeeping current. On creation it
 * records the activity by simple class name and hashCode in ActivityRegistry while holding that
 * class's lock, then adds it to ActivityStack. On destruction it removes it from ActivityRegistry
 * and then, under ActivityStack's lock, from ActivityStack's name map, sparse array and order
 * collection. The other callbacks do nothing, except onActivityResumed, which only takes the
 * registry lock.
 */
package ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import app.ActivityStack;
import app.log2.LogCategories;
import app.threads.ThreadNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;
import registry.ActivityRegistry;

public final class ActivityLifecycleTracker
        implements Application.ActivityLifecycleCallbacks {

    public static ActivityLifecycleTracker instance;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SparseArray<Activity> activities = ActivityRegistry.activities;
        synchronized (ActivityRegistry.class) {
            Logger logger = LogCategories.frameworkLog;
            logger.info("create-->" + activity.getLocalClassName());
            // A failure here is only printed, so the size is still logged and
            // ActivityStack.addActivity still runs.
            try {
                String simpleName = activity.getClass().getSimpleName();
                int hashCode = activity.hashCode();
                Map<String, List<Integer>> hashCodesByName = ActivityRegistry.hashCodesByName;
                List<Integer> list = hashCodesByName.get(simpleName);
                // Live instances of one class share a single list, so two such activities leave
                // two hash codes under one name.
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(Integer.valueOf(hashCode));
                hashCodesByName.put(simpleName, list);
                // Entries are keyed by hashCode, so an activity with the same hashCode as an
                // earlier entry replaces it in the sparse array.
                ActivityRegistry.activities.put(hashCode, activity);
                ActivityRegistry.hashCodes.add(Integer.valueOf(hashCode));
                logger.info("create--> put MAP_ACTIVITY " + activity.getLocalClassName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ThreadNames.framework.info("ACTIVITIES size===" + ActivityRegistry.activities.size());
        }
        ActivityStack.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SparseArray<Activity> activities = ActivityRegistry.activities;
        // Waits for any running registry update
        synchronized (ActivityRegistry.class) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityRegistry.removeActivity(activity);
        SparseArray<Activity> activities = ActivityStack.activities;
        synchronized (ActivityStack.class) {
            LogCategories.frameworkLog.info("destroy-->" + activity.getLocalClassName());
            try {
                String simpleName = activity.getClass().getSimpleName();
                int hashCode = activity.hashCode();
                // The value is boxed so that list.remove takes the object overload and removes
                // this value, not the element at index hashCode.
                Integer boxedHashCode = hashCode;
                Map<String, List<Integer>> hashCodesByName = ActivityStack.activitiesByName;
                List<Integer> list = hashCodesByName.get(simpleName);
                if (list != null && !list.isEmpty()) {
                    list.remove(boxedHashCode);
                    // Names whose list becomes empty are dropped, so the map never keeps an empty
                    // list.
                    if (list.isEmpty()) {
                        hashCodesByName.remove(simpleName);
                    }
                }
                ActivityStack.activities.remove(hashCode);
                ActivityStack.activityOrder.remove(boxedHashCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityStack.logActivityCount();
        }
    }
}
