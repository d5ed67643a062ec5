/*
 * Subclassing fastjson's TypeReference keeps the HashMap<String, Any> type argument available for
 * deserialization at runtime.
 */
package com.lc.device.model

import com.alibaba.fastjson.TypeReference

class PropertiesHashMapType : TypeReference<HashMap<String, Any>>()
