/*
 * Carries the HashMap<String, String> type so fastjson parses JSON objects into string values.
 */
package app.mqtt;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

public final class StringMapTypeReference extends TypeReference<HashMap<String, String>>
{
}
