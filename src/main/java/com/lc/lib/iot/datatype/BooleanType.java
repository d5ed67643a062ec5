package com.lc.lib.iot.datatype;

import java.io.Serializable;

/**
 * The "bool" data type of a thing model: it carries no specs.
 */
public class BooleanType implements Serializable {
}
