/*
 * Captures Map<String, Any> as a fastjson generic type for deserialization.
 */
package app.base

import com.alibaba.fastjson.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>(){

}
