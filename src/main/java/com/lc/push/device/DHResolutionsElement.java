package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A device bean the device and channel models carry (one of a channel's resolutions); nothing reads its
 * content yet.
 */
public class DHResolutionsElement extends DataInfo {
}
