/*
 * Type token so fastjson can deserialize into HashMap<String, Object> despite generic erasure.
 */
package app.json2;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

public final class MapTypeReference extends TypeReference<HashMap<String, Object>> {
	public MapTypeReference() {}
}
