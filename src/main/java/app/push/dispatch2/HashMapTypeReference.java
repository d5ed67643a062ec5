/*
 * A subclass, so fastjson can read the HashMap<String, Object> type argument at runtime.
 */
package app.push.dispatch2;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

public final class HashMapTypeReference extends TypeReference<HashMap<String, Object>> {
}
