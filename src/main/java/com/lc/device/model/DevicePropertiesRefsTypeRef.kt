/*
 * Fastjson type token for HashMap<String, Any>, used to parse raw property JSON.
 */
package com.lc.device.model

import com.alibaba.fastjson.TypeReference

class DevicePropertiesRefsTypeRef : TypeReference<java.util.HashMap<String, Any>>() {

}
