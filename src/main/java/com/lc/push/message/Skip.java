/*
 * Holds a view and a list of action strings; no constructor sets them, so action can be null.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class Skip extends DataInfo {
    public String view;
    public List<String> action;
}
