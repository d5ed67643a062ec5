/*
 * Holds three static indexes of created activities, all keyed by Activity.hashCode(): the activity
 * itself, a list of hashes per simple class name, and one flat list of hashes. removeActivity
 * drops an activity from all three while holding the class lock.
 */
package registry;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The created activities, by hash code and by class name, as ui.ActivityLifecycleTracker records them.
 */
public final class ActivityRegistry {

    public static final SparseArray<Activity> activities = new SparseArray<>();
    public static final Map<String, List<Integer>> hashCodesByName = Collections.synchronizedMap(new HashMap<String, List<Integer>>());
    public static final List<Integer> hashCodes = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static synchronized void removeActivity(Activity activity) {
        int hashCode = activity.hashCode();
        List<Integer> list = hashCodesByName.get(activity.getClass().getSimpleName());
        if (list != null) {
            // Boxing picks remove(Object), so the hash is removed by value and is never read as a
            // list index; the same holds for hashCodes below.
            list.remove(Integer.valueOf(hashCode));
        }
        activities.remove(hashCode);
        hashCodes.remove(Integer.valueOf(hashCode));
    }
}
