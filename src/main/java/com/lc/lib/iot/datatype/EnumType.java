package com.lc.lib.iot.datatype;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The specs of an "enum" data type: each allowed value mapped to its name, in declared order.
 */
public class EnumType extends LinkedHashMap<String, String> implements Serializable {
}
