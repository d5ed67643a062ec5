/*
 * Static parameter transform map that TransformMapLoader replaces wholesale when it loads.
 */
package app.home.dispatch;

import java.util.HashMap;
import java.util.Map;

public final class TransformMapCache {

    public static Map<String, String> transformMap = new HashMap<>();
}
