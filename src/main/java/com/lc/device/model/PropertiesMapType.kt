/*
 * Same TypeReference pattern for Map<String, Any>, used when NvrDevDevice converts propertiesMap.
 */
package com.lc.device.model

import com.alibaba.fastjson.TypeReference

class PropertiesMapType : TypeReference<Map<String, Any>>()
