/*
 * Holds two public strings, objectType and state, with no table mapping.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

public class DHDoorLockState extends DataInfo {

	public String objectType;
	public String state;
}
