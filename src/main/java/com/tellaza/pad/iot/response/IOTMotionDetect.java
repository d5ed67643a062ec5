/*
 * Serializable motion-detection settings: a region string plus its maximum range as column and row
 * counts.
 */
package com.tellaza.pad.iot.response;

import java.io.Serializable;

public class IOTMotionDetect implements Serializable {

    public MotionDetectMaxRange MotionDetectMaxRange;
    public String MotionDetectRegion; //移动侦测范围

    public class MotionDetectMaxRange implements Serializable {
        public int column;
        public int row;
    }
}
