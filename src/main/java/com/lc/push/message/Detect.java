/*
 * Holds one detection result as a type string and a result string, starting as type "1" and result
 * "0".
 */
package com.lc.push.message;

import java.io.Serializable;

public class Detect implements Serializable {
    public String result;
    public String type;

    public Detect() {
        this.type = "1";
        this.result = "0";
    }
}
