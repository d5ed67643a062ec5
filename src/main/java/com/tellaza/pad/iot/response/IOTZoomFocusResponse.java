/*
 * Serializable reply carrying one zoom focus value as a double.
 */
package com.tellaza.pad.iot.response;

import java.io.Serializable;

public class IOTZoomFocusResponse implements Serializable {

    public  double	ZoomFocus;  //焦距
}
