/*
 * Tracks live activities by hash code in three parallel structures: a sparse array from hash to
 * activity, a map from simple class name to that class's hashes, and a list of hashes in insertion
 * order. addActivity and remove update all three under the class lock, and getTopActivity returns
 * the activity whose hash was added last and has not yet been removed.
 */
package app;

import android.app.Activity;
import android.util.SparseArray;

import app.log2.LogCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public final class ActivityStack {

    public static final SparseArray<Activity> activities = new SparseArray<>();
    public static final Map<String, List<Integer>> activitiesByName = Collections.synchronizedMap(new HashMap<String, List<Integer>>());
    public static final ArrayList activityOrder = new ArrayList();

    public static synchronized void clearActivities() {
    }

    /** * Activity 入栈 */
    public static synchronized void addActivity(Activity activity) {
        Logger logger = LogCategories.frameworkLog;
        logger.error("create-->" + activity.getLocalClassName());
        try {
            String simpleName = activity.getClass().getSimpleName();
            int hashCode = activity.hashCode();
            Map<String, List<Integer>> map = activitiesByName;
            List<Integer> list = map.get(simpleName);
            if (list == null) {
                list = new ArrayList<>();
            }
            // Adding the same activity twice records its hash twice in the name list and in
            // activityOrder, and each remove call drops only one occurrence from each.
            list.add(Integer.valueOf(hashCode));
            map.put(simpleName, list);
            activities.put(hashCode, activity);
            activityOrder.add(Integer.valueOf(hashCode));
            logger.error("create--> put MAP_ACTIVITY " + activity.getLocalClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logActivityCount();
    }

    /** * Activity 出栈 */
    public static synchronized void remove(Activity activity) {
        int hashCode = activity.hashCode();
        List<Integer> list = activitiesByName.get(activity.getClass().getSimpleName());
        if (list != null) {
            // Integer.valueOf makes this remove(Object), deleting the matching hash rather than
            // treating it as an index; the same holds for activityOrder below.
            list.remove(Integer.valueOf(hashCode));
        }
        activities.remove(hashCode);
        activityOrder.remove(Integer.valueOf(hashCode));
        logActivityCount();
    }

    public static void logActivityCount() {
        LogCategories.frameworkLog.debug("ACTIVITIES size===" + activities.size());
    }

    public static Activity getTopActivity() {
        ArrayList arrayList = activityOrder;
        int size = arrayList.size();
        // An empty order list yields null.
        if (size >= 1) {
            return activities.get(((Integer) arrayList.get(size - 1)));
        }
        return null;
    }
}
