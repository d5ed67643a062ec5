package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A device bean the device and channel models carry (the device's network signal); nothing reads its
 * content yet.
 */
public class DHNetworkSignal extends DataInfo {
}
