package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * The specs of an "enum" data type. ThingModelParser reads them with fastjson's getObject, which builds
 * only beans (not a Map subclass); nothing reads their entries.
 */
public class EnumType implements Serializable {
}
