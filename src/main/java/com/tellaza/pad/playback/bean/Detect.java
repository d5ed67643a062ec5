/*
 * Serializable detection entry holding a type string and a "0"/"1" result.
 */
package com.tellaza.pad.playback.bean;

import java.io.Serializable;

public class Detect  implements Serializable {
    /**
     * 检测类型
     */
    public String type = "1";
    /**
     * 0:false 1:true
     */
    public String result = "0";
}
