/*
 * Fastjson type token for Map<String, Any>, used before thing-model conversion.
 */
package com.lc.device.model

import com.alibaba.fastjson.TypeReference

class DevicePropertiesTypeRef : TypeReference<Map<String, Any>>() {

}
